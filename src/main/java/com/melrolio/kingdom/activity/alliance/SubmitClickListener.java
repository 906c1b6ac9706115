/*
 * Dialog button handler that shows the progress overlay and runs an AllianceCountTask whose reply
 * goes to the ranking activity's loadCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.alliance.AllianceCountTask;

final class SubmitClickListener implements View.OnClickListener {

	private MembersRankingRequestCallback callback;

	SubmitClickListener(MembersRankingRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		callback.activity.getProgressOverlay().show();
		new AllianceCountTask(callback.activity.loadCallback).execute();
	}

}
