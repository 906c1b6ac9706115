/*
 * Pushes text edits from a seek bar's EditText back into the bar. Only onTextChanged does
 * anything.
 */
package com.melrolio.kingdom.views;

import android.text.Editable;
import android.text.TextWatcher;

final class SeekBarTextWatcher implements TextWatcher {
	private KingdomSeekBar seekBar;

	SeekBarTextWatcher(KingdomSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// While the user drags, the bar itself writes this text, so syncing then would feed the
		// value straight back into the bar.
		if (!this.seekBar.trackingTouch)
			this.seekBar.syncEditText();
	}
}
