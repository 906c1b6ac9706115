/*
 * Handles the reply for action 153 on the alliance introduction edit screen by passing the server
 * message to the activity's showMessage; replies to any other action are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class ModifyIntroCallback extends ActionCallback {
	private ModifyAllianceIntroActivity activity;

	ModifyIntroCallback(ModifyAllianceIntroActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		switch (action) {
			case 153:
				activity.showMessage(message.message);
				break;
		}
	}
}
