/*
 * Click handler on the management screen that sends request 52, then returns to its caller with
 * result code 196612 and a back-to-city extra.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.alliance.AllianceByNameTask;

final class ReturnToCityClickListener implements View.OnClickListener {

	private AllianceManagementActivity activity;

	ReturnToCityClickListener(AllianceManagementActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.getProgressOverlay().show();
		// Sends request 52 for the current alliance name with -1, then finishes without waiting for
		// the reply.
		new AllianceByNameTask(activity.callback,
				52).execute(GameState.getCityList()
				.allianceName, -1);
		Intent intent = new Intent();
		intent.putExtra("BACK_CITY_ACTIVITY_KEY",
				"BACK_CITY_ACTIVITY_VALUE");
		// The result code and extra are set before finish so that the caller receives them.
		activity.setResult(196612, intent);
		activity.finish();
	}

}
