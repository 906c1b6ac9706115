package com.google.a.a.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.b): the Google transport;
 * d() makes an HTTP transport whose default headers (b) are Google headers (a_2).
 */
public final class b_2 {
	private b_2() {
	}

	public static com.google.a.a.c.b d() {
		com.google.a.a.c.b transport = new com.google.a.a.c.b();
		transport.b = new a_2();
		return transport;
	}
}
