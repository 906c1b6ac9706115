package com.google.a.a.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.c): a Google API url with
 * the reply format (g, "alt") and the pretty-print flag (f).
 */
public class c {
	private final String url;
	public String g;
	public boolean f;

	public c(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return url + "?alt=" + g + "&prettyprint=" + f;
	}
}
