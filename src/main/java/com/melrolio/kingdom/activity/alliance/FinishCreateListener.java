/*
 * Click handler that finishes the activity held by the given UnapprovedMembersCallback without
 * setting a result code.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class FinishCreateListener implements View.OnClickListener {
	private UnapprovedMembersCallback activity;

	FinishCreateListener(UnapprovedMembersCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.finish();
	}
}
