/*
 * Handles two replies on the alliance management screen. Both refresh game data with
 * GameState.refreshData(1) and show the server message in a dialog. The dialog for action 52 opens
 * the city screen; the dialog for action 274 finishes this screen, and that action also clears the
 * city list's pendingRequest.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceManagementCallback extends ActionCallback {
	/**
	 * Package-visible so FinishWithCodeListener can finish the activity through this callback.
	 */
	final AllianceManagementActivity activity;

	AllianceManagementCallback(AllianceManagementActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		switch (action) {
			case 52: {
				GameState.refreshData(1);

				activity.showDialog2(message.message, new OpenCityClickListener(activity));
			}
				break;

			case 274: {
				GameState.refreshData(1);

				activity.showDialog2(message.message, new FinishWithCodeListener(this));
				GameState.getCityList().pendingRequest = "";
			}
				break;
		}
	}
}
