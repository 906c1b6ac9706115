/*
 * Handles server replies for the donation screen. Only request ID 264 is acted on: it calls
 * GameState.refreshData(1) and then shows the reply message in a dialog whose listener is built
 * from this callback.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceDonationCallback extends ActionCallback {

	final AllianceDonationActivity activity;

	AllianceDonationCallback(AllianceDonationActivity activity,
			DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		// Any request ID other than 264 matches no case and is ignored by this method.
		switch (requestID) {
		case 264:
			GameState.refreshData(1);
			activity.showDialog2(response.message, new ResultFinishListener(this));
			break;
		}
	}
}
