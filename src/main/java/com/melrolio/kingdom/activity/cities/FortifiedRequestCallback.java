package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

/**
 * Routes responses by request code. Codes 71 and 72 each show the response message with its own
 * close listener, and other codes are ignored.
 */
final class FortifiedRequestCallback extends ActionCallback {
	final FortifiedListActivity activity;

	FortifiedRequestCallback(FortifiedListActivity activity, DialogHost dialogHost,
			ProgressOverlayHost overlayHost) {
		super(dialogHost, overlayHost);

		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestCode, Response response) {
		switch (requestCode) {
		case 71:
			
			this.activity.showDialog2(response.message, new DialogCloseListenerA(
					FortifiedRequestCallback.this));
			break;
			
		case 72:
			
			this.activity.showDialog2(
					response.message,
					new DialogCloseListenerB(
							FortifiedRequestCallback.this));
			break;
		}
	}
}
