/*
 * Handles reset replies for ResetPointsActivity. Command 115 hides the overlay and shows the
 * server's message in a dialog whose button finishes the screen with RESULT_OK. Other commands are
 * ignored here.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class ResetPointsRequestHandler extends ActionCallback {
	/**
	 * Package-visible so ResetPointsDoneListener can set the result and finish the screen.
	 */
	final ResetPointsActivity activity;
	
	ResetPointsRequestHandler(ResetPointsActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
		super(dialogHost, progressOverlayHost);
		this.activity = activity;
	}
	
    @Override
    public final void onResponse(int cmd, Response response) {
        switch (cmd) {
        case 115:
        	activity.getProgressOverlay().hide();
            activity.showDialog2(response.message, new ResetPointsDoneListener(this));
            break;
        }
    }
}
