/*
 * Click listener on the mines detail screen that shows the progress overlay and then starts an
 * AllianceStatusTask reporting to the activity's callback. The overlay is shown first, so it is
 * already up while the request runs.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.alliance.AllianceStatusTask;

final class MinesRefreshClickListener implements View.OnClickListener {

	private MinesDetailActivity activity;

	MinesRefreshClickListener(MinesDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View source) {
		this.activity.getProgressOverlay().show();
		new AllianceStatusTask(this.activity.callback).execute(new Void[0]);
	}
}
