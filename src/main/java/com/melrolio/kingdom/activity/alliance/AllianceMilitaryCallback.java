/*
 * Handles server replies for the alliance military screen. For request 49 it shows the activity's
 * progress overlay and starts an AllianceRankTask that reports to the activity's request callback.
 * For request 272 it logs each entry of the shared game state's alliance train queue and then
 * calls the activity's onRefresh(). Other IDs are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.model.AllianceTrainQueueUnit;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.alliance.AllianceRankTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

import java.util.Iterator;

final class AllianceMilitaryCallback extends ActionCallback {

	private AllianceMilitaryActivity activity;

	AllianceMilitaryCallback(AllianceMilitaryActivity activity,
			DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		switch (requestID) {
		case 49:
			// The overlay is shown before the task starts, so it is already up while the rank
			// request runs; AllianceMilitaryHandler does the same steps for message 81.
			this.activity.getProgressOverlay().show();
			new AllianceRankTask(this.activity.requestCallback)
					.execute(new Void[0]);
			break;
		case 272:
			// The queue is iterated as a raw type, so every element must be an
			// AllianceTrainQueueUnit or the cast below throws ClassCastException.
			Iterator itr = ServerRequests.getGameState().getAllianceTrainQueue()
					.iterator();
			while (itr.hasNext()) {
				Logger.info("queue:" + ((AllianceTrainQueueUnit) itr.next())
						.toString());
			}
			this.activity.onRefresh();
			break;
		}
	}
}
