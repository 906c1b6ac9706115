package com.google.a.a.a.b.a;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.b.a.a): the request for an
 * OAuth temporary token, with its signer (i), consumer key (h), scope (g), display name (f) and
 * callback (j). d() executes it. Google's token service is not reached: the stand-in issues a
 * fresh random token and secret itself, so that the authorization page can be asked for; the
 * access token (b) is never granted.
 */
public final class a_2 {
	private static final SecureRandom random = new SecureRandom();

	public com.google.a.a.f.a.e i;
	public String h;
	public String g;
	public String f;
	public String j;

	public com.google.a.a.f.a.b d() throws IOException {
		if (h == null || g == null) {
			throw new IOException("a temporary token needs a consumer key and a scope");
		}
		com.google.a.a.f.a.b credentials = new com.google.a.a.f.a.b();
		credentials.a = Long.toHexString(random.nextLong());
		credentials.b = Long.toHexString(random.nextLong());
		return credentials;
	}
}
