/*
 * Click handler that sets result code 196613 on the activity held by the given
 * AllianceDonationCallback and finishes it.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class ResultFinishListener implements View.OnClickListener {
	private AllianceDonationCallback activity;

	ResultFinishListener(AllianceDonationCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.setResult(196613);
		activity.activity.finish();
	}
}
