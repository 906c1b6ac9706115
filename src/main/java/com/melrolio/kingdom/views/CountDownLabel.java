/*
 * Android CountDownTimer that writes a formatted time into a TextView on each tick and notifies a
 * callback when it finishes. onTick has two modes: it either shows the time still remaining, or
 * counts up from a base time. onFinish hands the stored callbackValue to the callback, if one is
 * set.
 */
package com.melrolio.kingdom.views;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.util.TextHelper;

public final class CountDownLabel extends CountDownTimer {

	private String format;

	/**
	 * Mode 0 shows the remaining time; any other value counts up from baseTime.
	 */
	private int mode;

	/**
	 * Count-up offset in milliseconds, raised by a fixed 1000 on each tick in count-up mode.
	 */
	private long elapsed;

	private long baseTime;

	private TextView label;

	private boolean textEnabled;

	private CountDownCallback callback;
	
	private long remaining;

	private int callbackValue;

	protected CountDownLabel() {
		super(0, 0);
	}

	public final void onFinish() {
		Logger.logInfo("TaskCountDown", "Count down was finish.");
		if (callback != null)
			callback.onTimerFinished(callbackValue);
	}

	public final void onTick(long millisUntilFinished) {
		// Kept on every tick, even when no text is shown, so the last remaining time is always
		// available.
		remaining = millisUntilFinished;
		if (label != null && textEnabled) {
			// With the format "%s left", mode 0 shows the remaining milliseconds passed through
			// TextHelper.formatTime.
			if (mode == 0) {
				label.setText(String.format(format,
						new Object[] { TextHelper.formatTime(millisUntilFinished) }));
			} else {
				// Adds 1000 per tick whatever the real interval is, so the count is right only
				// with one-second ticks: with baseTime 60000, the third tick shows
				// formatTime(63000).
				elapsed = elapsed + 1000;
				label.setText(String.format(format,
						new Object[] { TextHelper.formatTime(baseTime
								+ elapsed) }));
			}
		}
	}
}
