package com.google.a.a.f.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.f.a.b): the OAuth
 * credentials in a token reply, token (a) and token secret (b).
 */
public final class b {
	public String a;
	public String b;
}
