package com.melrolio.kingdom.activity.alliance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the seek bars to the typed amounts on every edit, except while a submission is in progress.
 */
final class DonationTextWatcher implements TextWatcher {

	private AllianceDonationActivity activity;

	DonationTextWatcher(AllianceDonationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		// Skipped while submitting so that programmatic field changes during submission do not
		// move the bars.
		if (!this.activity.submitting) {
			AllianceDonationActivity.updateSeekBars(this.activity);
		}
	}

}
