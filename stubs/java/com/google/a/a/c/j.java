package com.google.a.a.c;

import java.io.IOException;

/**
 * Stand-in for the reply that i.a() returns in google-api-java-client 1.0 (its obfuscated name
 * is not known: j is this stand-in's own); a(Class) reads the reply as that class. i.a() never
 * gets a reply here, so no j is ever made.
 */
public final class j {
	private j() {
	}

	public Object a(Class type) throws IOException {
		throw new IOException("no reply to read as " + type.getName());
	}
}
