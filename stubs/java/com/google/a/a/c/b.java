package com.google.a.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.c.b): the HTTP transport.
 * a(lowLevel) installs the low-level transport, b holds the default headers, c() builds a POST
 * request, a(parser) adds a reply parser.
 */
public final class b {
	private static com.google.a.a.e.e lowLevelTransport;

	/** The headers every request starts with. */
	public Object b;

	private final List<com.google.a.a.a.a.b> parsers = new ArrayList<com.google.a.a.a.a.b>();

	public static void a(com.google.a.a.e.e lowLevel) {
		lowLevelTransport = lowLevel;
	}

	/** A new POST request on this transport. */
	public i c() {
		return new i();
	}

	public void a(com.google.a.a.a.a.b parser) {
		parsers.add(parser);
	}
}
