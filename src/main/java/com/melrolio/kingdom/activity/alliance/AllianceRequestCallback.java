package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceRequestCallback extends ActionCallback {

	private AllianceActivity activity;

	AllianceRequestCallback(AllianceActivity a, DialogHost h,
			ProgressOverlayHost h2) {
		super(h, h2);
		activity = a;
	}

	@Override
	public final void onResponse(int requestId, Response response) {
		switch (requestId) {
		// 49 shows the refreshed state; 274 and 275 refresh data with flags 1 and 32; 52 (quit) reloads
		// the kingdom info and shows the reply, whose button goes back to the city.
		case 49:
			activity.showAlliance(ServerRequests.getGameState());
			break;
		case 274:
			GameState.refreshData(1);
			break;
		case 275:
			GameState.refreshData(32);
			break;
		case 52:
			GameState.refreshData(1);
			activity.showDialog2(response.message, new OpenCityClickListener(activity));
			break;
		}
	}
}
