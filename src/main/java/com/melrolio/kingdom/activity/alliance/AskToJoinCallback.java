/*
 * Handles server replies for the ask-to-join screen. Only request ID 51 is acted on, by showing
 * the reply message in a dialog with a FinishDetailListener built from this callback. Every other
 * request ID is ignored here.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AskToJoinCallback extends ActionCallback {

	final AskToJoinAllianceActivity activity;

	AskToJoinCallback(AskToJoinAllianceActivity activity, DialogHost dialogHost,
			ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		switch (requestID) {
		case 51:
			activity.showDialog2(response.message, new FinishDetailListener(this));
			break;
		}
	}
}
