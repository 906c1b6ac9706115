package com.google.a.a.f.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.f.a.e): the OAuth HMAC
 * signer with its two secrets, the consumer's (a) and the token's (b).
 */
public final class e {
	public String a;
	public String b;
}
