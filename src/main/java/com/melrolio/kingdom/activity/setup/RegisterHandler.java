/*
 * Turns the registration task's reply into feedback on AccountSetupRegister. On code 0 the
 * returned account is saved, and a success dialog offers the way into the city through
 * enterCityListener. Otherwise the server's message or a generic failure text is shown.
 */
package com.melrolio.kingdom.activity.setup;

import android.os.Message;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.protocol.remote.message.ServerMessage;

final class RegisterHandler extends ResponseHandler {
	RegisterHandler(AccountSetupRegister registerActivity) {
		activity = registerActivity;
	}

	private AccountSetupRegister activity;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			final ServerMessage accountMessage = (ServerMessage) msg.obj;
			if (accountMessage != null) {
				if (accountMessage.code == 0) {
					// Saving before the dialog stores the login even if the dialog is left without
					// pressing its button.
					LoginUtil.saveLogin(activity, accountMessage.getAccount());
					activity.showDialog2(activity.getString(R.string.new_account_activity_create_success),
							activity.enterCityListener);
				} else {
					activity.showMessage(accountMessage.message);
				}
			} else {
				activity.showMessage(activity.getString(R.string.feedback_message_failed));
			}
			break;
		default:
			break;

		}
		// Every message is also passed on to ResponseHandler, whether or not it was handled here.
		super.handleMessage(msg);
	}
	
}
