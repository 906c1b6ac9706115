/*
 * Shows the server's message in a dialog after a mail is sent; the dialog's button closes the
 * writing screen.
 */
package com.melrolio.kingdom.activity.letter;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class WriteMailCallback extends ActionCallback {
	/**
	 * Package-visible and final so that CloseClickListener can reach the activity and finish it.
	 */
	final WriteMailActivity activity;

	WriteMailCallback(WriteMailActivity activity,
			DialogHost dialogHost,
			ProgressOverlayHost progressOverlayHost) {
		super(dialogHost, progressOverlayHost);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response response) {
		switch (action) {
		// Action 117 is the only one handled; response.message becomes the dialog text.
		case 117:
			this.activity.showDialog2(response.message, new CloseClickListener(this));
			break;
		}
	}
}
