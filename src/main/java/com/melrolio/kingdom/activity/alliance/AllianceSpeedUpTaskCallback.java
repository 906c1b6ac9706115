/*
 * Handles server replies for the speed-up task screen. Only request ID 4 is acted on: the reply
 * message is shown in a dialog whose ResultOkFinishListener is built from this callback, not from
 * the activity. Other IDs are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceSpeedUpTaskCallback extends ActionCallback {

	final AllianceSpeedUpTaskActivity activity;

	AllianceSpeedUpTaskCallback(AllianceSpeedUpTaskActivity activity,
			DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		switch (requestID) {
		case 4:
			this.activity.showDialog2(response.message, new ResultOkFinishListener(
					this));
			break;
		}
	}
}
