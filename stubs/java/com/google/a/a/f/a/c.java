package com.google.a.a.f.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.f.a.c): the url of the
 * page that authorizes a temporary token. a(key, value) adds a query parameter, f is the
 * temporary token (sent as oauth_token), a() builds the url.
 */
public final class c {
	private final StringBuilder url;
	private boolean hasQuery;
	public String f;

	public c(String url) {
		this.url = new StringBuilder(url);
		this.hasQuery = url.indexOf('?') >= 0;
	}

	public void a(String key, String value) {
		url.append(hasQuery ? '&' : '?').append(encode(key)).append('=').append(encode(value));
		hasQuery = true;
	}

	public String a() {
		if (f == null) {
			return url.toString();
		}
		return url.toString() + (hasQuery ? '&' : '?') + "oauth_token=" + encode(f);
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}
