package com.google.a.a.f.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.f.a.a): the OAuth parameters
 * of signed requests, signer (a), consumer key (c) and token (d). a(transport) makes the
 * transport sign its requests with them; this stand-in's requests never leave the machine (see
 * c.i), so nothing is signed.
 */
public final class a_2 {
	public e a;
	public String c;
	public String d;

	public void a(com.google.a.a.c.b transport) {
	}
}
