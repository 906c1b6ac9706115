/*
 * Handles server replies for the create-alliance screen. Only request ID 151 is acted on, by
 * showing the reply message in a dialog with a CancelClickListener built from this callback. Every
 * other request ID is ignored here.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CreateAllianceCallback extends ActionCallback {

	final CreateAllianceActivity activity;

	CreateAllianceCallback(CreateAllianceActivity activity,
			DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		switch (requestID) {
		case 151:
			activity.showDialog2(response.message, new CancelClickListener(this));
			break;
		}
	}
}
