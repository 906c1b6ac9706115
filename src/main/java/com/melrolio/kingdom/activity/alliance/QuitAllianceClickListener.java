package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.alliance.AllianceByNameTask;

final class QuitAllianceClickListener implements View.OnClickListener {

	private AllianceActivity activity;

	QuitAllianceClickListener(AllianceActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getProgressOverlay().show();
		// Sends request 52 for the current alliance name with -1; the result arrives in
		// activity.dataCallback.
		new AllianceByNameTask(activity.dataCallback, 52).execute(GameState
				.getCityList().allianceName, -1);
	}

}
