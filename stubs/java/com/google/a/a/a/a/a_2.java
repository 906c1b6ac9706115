package com.google.a.a.a.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.a.a): JSON-C request
 * content; a_3 is the object sent as its data.
 */
public final class a_2 {
	public Object a_3;
}
