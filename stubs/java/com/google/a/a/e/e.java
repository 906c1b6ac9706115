package com.google.a.a.e;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.e.e): a low-level HTTP
 * transport; a is the shared instance that BuzzConnectActivity installs with c.b.a(...).
 */
public final class e {
	public static final e a = new e();

	private e() {
	}
}
