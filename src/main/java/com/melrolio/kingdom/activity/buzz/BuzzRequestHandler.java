/*
 * Receives the result of the "buzz" query that ConnectClickListener starts. On message 150 it
 * opens OAuthActivity to show the saved authorization page and hides the overlay shown by the
 * click.
 */
package com.melrolio.kingdom.activity.buzz;

import android.content.Intent;

import com.melrolio.kingdom.protocol.net.handler.BaseResponseHandler;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class BuzzRequestHandler extends BaseResponseHandler {
	private BuzzConnectActivity activity = null;

	BuzzRequestHandler(BuzzConnectActivity activity, ProgressOverlayHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(int what, Response response) {
		switch (what) {
		case 150:
			// open the Buzz authorization page
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Naming the class directly sends the intent to OAuthActivity whatever the ACTION_VIEW
			// action would resolve to.
			intent.setClass(activity.context, OAuthActivity.class);
			activity.startActivity(intent);

			activity.getProgressOverlay().hide();
			break;
		}
	}
}
