package com.google.a.a.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.a): the Google request
 * headers; a(name) sets the application name.
 */
public final class a_2 {
	private String applicationName;

	public void a(String name) {
		applicationName = name;
	}
}
