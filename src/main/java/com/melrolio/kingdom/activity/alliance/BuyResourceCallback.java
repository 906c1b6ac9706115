/*
 * Handles the reply for action 273 on the alliance resource purchase screen. The server message is
 * shown in a dialog whose button, through BuyResultFinishListener, sets a result code and closes
 * the activity.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class BuyResourceCallback extends ActionCallback {
	final AllianceBuyResourceActivity activity;

	BuyResourceCallback(AllianceBuyResourceActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		switch (action) {
			case 273: {
				activity.showDialog2(message.message, new BuyResultFinishListener(this));
			}
				break;
		}
	}
}
