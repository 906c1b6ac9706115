package com.google.a.a.g;

import java.io.UnsupportedEncodingException;

/**
 * Percent escaper: letters, digits and the given safe characters stay as they are; every other
 * character is written as the %XX bytes of its UTF-8 form, and a space as '+' when asked.
 */
final class e extends c {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private final String safeChars;

	private final boolean plusForSpace;

	e(String safeChars, boolean plusForSpace) {
		this.safeChars = safeChars;
		this.plusForSpace = plusForSpace;
	}

	@Override
	public final String a(String string) {
		StringBuilder out = new StringBuilder(string.length());
		for (int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
					|| (ch >= '0' && ch <= '9') || safeChars.indexOf(ch) >= 0) {
				out.append(ch);
			} else if (ch == ' ' && plusForSpace) {
				out.append('+');
			} else {
				// A surrogate pair is encoded as one code point.
				int end = Character.isHighSurrogate(ch) && i + 1 < string.length() ? i + 2 : i + 1;
				byte[] bytes;
				try {
					bytes = string.substring(i, end).getBytes("UTF-8");
				} catch (UnsupportedEncodingException ex) {
					throw new AssertionError(ex);
				}
				for (byte by : bytes) {
					out.append('%').append(HEX[(by >> 4) & 0xF]).append(HEX[by & 0xF]);
				}
				i = end - 1;
			}
		}
		return out.toString();
	}
}
