package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Click listener that closes the donation screen by calling finish() on its activity, whatever
 * view was clicked.
 */
final class DonationFinishClickListener implements View.OnClickListener {

	private AllianceDonationActivity activity;

	DonationFinishClickListener(AllianceDonationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}

}
