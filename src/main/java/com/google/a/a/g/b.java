package com.google.a.a.g;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class b {
	private static final c c = new e("-_.!~*'()@:$,;/?:", false);
	
	private static final c b = new e("-_.!~*'()@:$&,;=", false);
	
	/**
	 * The boolean passed to e is true only for this instance.
	 */
	private static final c a = new e("-_.*", true);

	private b() {
	}

	/**
	 * Decodes with UTF-8, which every JVM must support, so the catch branch is not expected to
	 * run.
	 */
	public static String a(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Escapes with the set that keeps '&' and '=' unescaped.
	 */
	public static String b(String string) {
		return b.a(string);
	}

	/**
	 * Escapes with the set that keeps '/' and '?' unescaped.
	 */
	public static String c(String string) {
		return c.a(string);
	}
}
