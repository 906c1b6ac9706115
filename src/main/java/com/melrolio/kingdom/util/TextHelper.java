package com.melrolio.kingdom.util;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.melrolio.kingdom.logging.Logger;

/**
 * Helpers for parsing, formatting and checking text.
 */
public final class TextHelper {

	/**
	 * Try to parse a double value
	 * 
	 * @param number
	 *            The string.
	 * @param def
	 *            This value will be returned if faild to parse.
	 * @return A double value.
	 */
	static public double parseDouble(String number, double def) {
		// def is kept when the string does not parse. A null input throws NullPointerException
		// from Double.valueOf, which this catch does not handle.
		double ret = def;
		try {
			ret = Double.valueOf(number);
		} catch (NumberFormatException e) {
			Logger.info("Could not parse string:" + number);
		}
		return ret;
	}

	/**
	 * Try to parse an int
	 * 
	 * @param str
	 *            The string.
	 * @param def
	 *            This value will be returned if faild to parse.
	 * @return An int value.
	 */
	@SuppressWarnings("boxing")
	static public int parseInt(String str, int def) {
		int ret = def;
		// Null and empty strings return def without being logged. Any other unparsable text
		// returns def and is logged as an error.
		if (str != null && !str.equals("")) {
			try {
				ret = Integer.valueOf(str);
			} catch (NumberFormatException e) {
				Logger.logError("intWrapper", "Could not parse string:" + str);
			}
		}
		return ret;
	}

	/**
	 * Returns def when the string does not parse. A null input throws NullPointerException rather
	 * than NumberFormatException.
	 */
	static public long parseLong(String number, long def) {
		long ret = def;
		try {
			ret = Long.valueOf(number);
		} catch (NumberFormatException e) {
			Logger.logInfo("intWrapper", "Could not parse string:" + number);
		}
		return ret;
	}

	static public Spanned buildColoredHtml(String prefix, int prefixColor,
			String suffix, int suffixColor) {
		// Masking drops the alpha byte, and the hex code is padded to six digits. For example,
		// 0xFF0000FF becomes "0000ff". The prefix and suffix are inserted without
		// HTML escaping.
		String html = String
				.format("<font color='#%2$s'>%1$s</font><font color='#%4$s'>%3$s</font>",
						prefix,
						String.format("%06x", prefixColor & 0x00ffffff),
						suffix,
						String.format("%06x", suffixColor & 0x00ffffff));

		return Html.fromHtml(html);
	}

	/**
	 * Formats a duration in milliseconds as h:mm:ss.
	 */
	static public String formatTime(long time) {
		// The seconds value is cut to int, so durations beyond about 24 days overflow. For
		// example, 3723000 ms gives 3723 s, which is formatted as "1:02:03".
		int t = (int) (time / 1000);
		long s = t % 60;
		long m = t / 60 % 60;
		long h = t / 3600;
		return String.format("%1$d:%2$02d:%3$02d", h, m, s);
	}

	static public boolean hasText(TextView tv) {
		// Calls getText twice. A null TextView throws.
		return tv.getText() != null && tv.getText().length() > 0;
	}

	/**
	 * This rejects null without throwing, because Integer.valueOf(null) throws
	 * NumberFormatException. Values outside the int range also return false.
	 */
	static public boolean isInteger(String s) {
		boolean b;
		try {
			Integer.valueOf(s);
			b = true;
		} catch (NumberFormatException e) {
			b = false;
		}
		return b;
	}

	/**
	 * Printable ASCII without spaces, '$' and '#'.
	 */
	static public boolean isSafeAscii(char[] c) {
		boolean b = true;
		// An empty array returns true.
		for (int i = 0; i < c.length; i++) {
			if (c[i] < 33 || c[i] > 126 || c[i] == '$' || c[i] == '#') {
				b = false;
				break;
			}
		}
		return b;
	}
	
	/**
	 * Allows the range 33 to 126, so a space is rejected. An empty array returns true.
	 */
	static public boolean isPrintableAscii(char[] c) {
		boolean b = true;
		for (int i = 0; i < c.length; i++) {
			if (c[i] < 33 || c[i] > 126) {
				b = false;
				break;
			}
		}
		return b;
	}
}
