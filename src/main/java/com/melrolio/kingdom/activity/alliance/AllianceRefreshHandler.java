/*
 * Handles message 65537 on the handler's thread by writing the game state's current food value
 * into the activity's food view; other message codes are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.protocol.ServerRequests;

final class AllianceRefreshHandler extends Handler {

	private AllianceActivity activity;

	AllianceRefreshHandler(AllianceActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 65537:
			activity.foodView.setText(String.valueOf(ServerRequests.getGameState()
					.food));
			break;
		}
	}

}
