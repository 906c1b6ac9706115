/*
 * Click handler that sets result code 65537 on the activity held by the given MinesDetailCallback
 * and then finishes that activity.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
	private MinesDetailCallback activity;

	DialogConfirmListener(MinesDetailCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.setResult(65537);
		activity.activity.finish();
	}
}
