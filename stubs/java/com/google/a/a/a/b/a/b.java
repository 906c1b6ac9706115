package com.google.a.a.a.b.a;

import java.io.IOException;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.b.a.b): the request that
 * trades an authorized temporary token (f) and its verifier (g) for an access token, with the
 * signer (i) and consumer key (h). The Buzz service is retired and no one can authorize here,
 * so d() always fails: the account stays not connected.
 */
public final class b {
	public String f;
	public String g;
	public com.google.a.a.f.a.e i;
	public String h;

	public com.google.a.a.f.a.b d() throws IOException {
		throw new IOException("no access token is granted for " + f);
	}
}
