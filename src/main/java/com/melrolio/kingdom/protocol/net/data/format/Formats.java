package com.melrolio.kingdom.protocol.net.data.format;

import com.melrolio.kingdom.util.TextHelper;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Shared display formats. countdownFormat shows a duration in milliseconds (a Number) as h:mm:ss.
 */
public final class Formats {
	public static final Format countdownFormat = new Format() {
		@Override
		public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			// obj must be a Number; anything else throws ClassCastException.
			return toAppendTo.append(TextHelper.formatTime(((Number) obj).longValue()));
		}

		@Override
		public Object parseObject(String source, ParsePosition pos) {
			// Parsing is unsupported. pos is left unmoved, so Format.parseObject(String) throws
			// ParseException.
			return null;
		}
	};

	private Formats() {
	}
}
