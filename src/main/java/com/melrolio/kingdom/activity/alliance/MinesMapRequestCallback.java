/*
 * Routes server replies for the mines map screen: requests 289 and 276 copy the game state's mine
 * list into the map view, 289 then starts an AllianceLeaveTask with the activity's callback, and
 * 49 reloads the mines.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.alliance.AllianceLeaveTask;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MinesMapRequestCallback extends ActionCallback {

	private MinesMapActivity activity;

	MinesMapRequestCallback(MinesMapActivity a, DialogHost h,
			ProgressOverlayHost h2) {
		super(h, h2);
		activity = a;
	}

	@Override
	public final void onResponse(int requestId, Response response) {
		switch (requestId) {
		
		case 289:
			activity.mapView.setMembers(ServerRequests.getGameState()
					.getMineList());
			// The overlay is shown before the task starts so that it covers the wait for the
			// task's reply.
			activity.getProgressOverlay().show();
			new AllianceLeaveTask(activity.callback).execute();
			break;
			
		case 276:
			activity.mapView.setMembers(ServerRequests.getGameState()
					.getMineList());
			break;
		case 49:
			activity.loadMines();
			break;
		}
	}

}
