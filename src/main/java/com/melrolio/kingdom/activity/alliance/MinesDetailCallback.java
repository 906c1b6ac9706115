/*
 * Handles server replies for the mines detail screen. Requests 277 to 280 each show the reply
 * message in a dialog, each with a different listener built from this callback. Request 290 shows
 * the message through showMessage instead, and every other ID is ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MinesDetailCallback extends ActionCallback {

	final MinesDetailActivity activity;

	MinesDetailCallback(MinesDetailActivity activity, DialogHost dialogHost,
			ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		// Each listener receives this callback, not the activity.
		switch (requestID) {
		case 277:
			this.activity.showDialog2(response.message, new DialogDismissListener(
					this));
			break;
		case 278:
			this.activity
					.showDialog2(response.message, new DialogCancelListener(this));
			break;
		case 279:
			this.activity
					.showDialog2(response.message, new DialogConfirmListener(this));
			break;
		case 280:
			this.activity.showDialog2(response.message, new DialogCloseListener(this));
			break;
		case 290:
			// Unlisted IDs do nothing.
			this.activity.showMessage(response.message);
		}
	}
}
