/*
 * Handles the reply for action 265 on the alliance training screen and ignores other actions. It
 * shows the server message in a dialog whose button runs the activity's maxClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceTrainCallback extends ActionCallback {
	private AllianceTrainActivity activity;

	AllianceTrainCallback(AllianceTrainActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		switch (action) {
			case 265:
				activity.showDialog2(message.message, activity.maxClickListener);
				break;
		}
	}
}
