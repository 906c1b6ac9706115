/*
 * Static helpers that URL-decode text as UTF-8 and percent-escape text, with each escaper leaving
 * its own fixed set of characters unencoded.
 */
package com.google.a.a.g;

import com.google.api.client.escape.Escaper;
import com.google.api.client.escape.PercentEscaper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class b {
	/**
	 * Leaves '/' and '?' unencoded, while the escaper used by b(String) keeps '&' and '=' instead.
	 */
	private static final Escaper c = new PercentEscaper("-_.!~*'()@:$,;/?:", false);
	
	private static final Escaper b = new PercentEscaper("-_.!~*'()@:$&,;=", false);
	
	/**
	 * The boolean passed to PercentEscaper is true only for this instance.
	 */
	private static final Escaper a = new PercentEscaper("-_.*", true);

	private b() {
	}

	public static String a(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so this branch is not expected to run.
			throw new AssertionError(e);
		}
	}

	public static String b(String string) {
		return b.escape(string);
	}

	public static String c(String string) {
		return c.escape(string);
	}
}
