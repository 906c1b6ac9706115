/*
 * Handles server replies for the alliance upgrade detail screen. Only request 288 is acted on: it
 * shows the reply message in a dialog with a ResultFinishClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceUpgradeDetailCallback extends ActionCallback {

	/**
	 * Package-private because ResultFinishClickListener reaches the activity through this field to
	 * set its result and finish it.
	 */
	final AllianceUpgradeDetailActivity activity;

	AllianceUpgradeDetailCallback(AllianceUpgradeDetailActivity activity,
			DialogHost dialog, ProgressOverlayHost progressOverlay) {
		super(dialog, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		switch (requestID) {
		case 288:
			activity.showDialog2(response.message, new ResultFinishClickListener(this));
			break;
		}
	}
}
