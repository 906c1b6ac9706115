/*
 * Handles action results for SpeedUpTaskActivity, passing the dialog and progress-overlay hosts up
 * to ActionCallback.
 */
package com.melrolio.kingdom.activity.task;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class SpeedUpCallback extends ActionCallback {
	
	final SpeedUpTaskActivity activity;
	
	SpeedUpCallback(SpeedUpTaskActivity activity,
			DialogHost dialogHost, ProgressOverlayHost host) {
		super(dialogHost,host);
		this.activity=activity; 
	}
	
	@Override
	public final void onResponse(int actionId, Response resp) {
		switch (actionId) {
		// Action 4 calls GameState.refreshData(4), then shows the server message in a dialog whose
		// button closes the screen with RESULT_OK.
		case 4:
			GameState.refreshData(4);
			activity.showDialog2(resp.message,
					new ResultOkClickListener(this));
			break;
		}
	}
}
