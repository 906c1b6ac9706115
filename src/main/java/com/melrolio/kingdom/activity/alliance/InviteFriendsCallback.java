/*
 * Handles server replies for the invite-friends screen. Request 121 shows the reply message in a
 * dialog with a FinishListListener, and any other request ID finishes the activity at once.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class InviteFriendsCallback extends ActionCallback {

	final InviteFriendsActivity activity;

	InviteFriendsCallback(InviteFriendsActivity activity, DialogHost dialogHost,
			ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		// The overlay is hidden first, so it is gone on both paths: the dialog for 121 and the
		// finish for any other ID.
		activity.getProgressOverlay().hide();
		switch (requestID) {
		case 121:
			activity.showDialog2(response.message, new FinishListListener(this));
			break;
		default:
			activity.finish();
			break;
		}
	}
}
