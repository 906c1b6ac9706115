/*
 * Response handler for the treasure details screen: each handled id shows the server message in a
 * dialog whose listener finishes the activity with RESULT_OK.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class TreasureDetailsCallback extends ActionCallback {
	final TreausureDetailsActivity activity;
	
	TreasureDetailsCallback(TreausureDetailsActivity activity, DialogHost dialogHost,
			ProgressOverlayHost progressOverlayHost) {
		super(dialogHost, progressOverlayHost);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int anId, Response response) {
		switch (anId) {
		case 113:
			activity.showDialog2(response.message,new SuccessExitListener(this));
			break;
			
		// Unlike 113, this case also refreshes data with code 3 before the dialog is shown.
		case 116:
			GameState.refreshData(3);
			activity.showDialog2(response.message,new ReloadExitListener(this));
			break;
		
		// The refresh with code 3 runs only when the response data equals 1; the dialog is shown
		// either way.
		case 144:{
			// Throws if response.data is null or is not an Integer.
			if (((Integer)response.data) == 1)
				GameState.refreshData(3);
			activity.showDialog2(response.message,new ConfirmExitListener(this));
			break;
		}
		}
	}
}
