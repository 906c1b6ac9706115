/*
 * Click handler that finishes the activity held by the given AskToJoinCallback; no result code is
 * set.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class FinishDetailListener implements View.OnClickListener {
	private AskToJoinCallback activity;

	FinishDetailListener(AskToJoinCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.finish();
	}
}
