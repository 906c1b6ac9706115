package com.google.a.a.f.a;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.f.a.f): the callback url
 * that the authorization page redirects to, read into its token (f, oauth_token) and verifier
 * (g, oauth_verifier).
 */
public final class f {
	public String f;
	public String g;

	public f(String url) {
		int start = url.indexOf('?');
		if (start < 0) {
			return;
		}
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = decode(pair.substring(eq + 1));
			if (key.equals("oauth_token")) {
				f = value;
			} else if (key.equals("oauth_verifier")) {
				g = value;
			}
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}
