/*
 * Turns the login task's reply into navigation or a message on AccountSetupBasics. Only messages
 * whose what is 24 are acted on, and every message is then passed on to ResponseHandler.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Intent;
import android.os.Message;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.protocol.remote.message.ServerMessage;

final class BasicsHandler extends ResponseHandler {
	BasicsHandler(AccountSetupBasics basicsActivity) {
		activity = basicsActivity;
	}

	private AccountSetupBasics activity;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			// Hidden first, so the overlay that onLeftClick showed goes away on success, on error
			// and on an empty response alike.
			activity.getProgressOverlay().hide();
			final ServerMessage responseMessage = (ServerMessage) msg.obj;
			if (responseMessage != null) {
				// Code 0 counts as success; any other code shows the server's message text.
				if (responseMessage.code == 0) {
					LoginUtil.saveLogin(activity, responseMessage.getAccount());
					// The login is saved before CityActivity starts, and finish removes the login
					// screen so back does not return to it.
					activity.startActivity(new Intent(activity.context, CityActivity.class));
					activity.finish();
				} else {
					activity.showMessage(responseMessage.message);
					
				}
			} else {
				// A null response object is reported with the generic failure string.
				activity.showMessage(activity
						.getString(R.string.feedback_message_failed));
			}
			break;
		default:
			break;

		}
		// Every message, handled here or not, still reaches ResponseHandler's own handling.
		super.handleMessage(msg);
	}
	
}
