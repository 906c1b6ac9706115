/*
 * Periodic timer task that reloads the shared alliance state, recomputes its food from the time
 * since its last update, and then asks the UI handler to update the display with message 65537.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;

import java.util.TimerTask;

final class AllianceClockTask extends TimerTask {

	private AllianceActivity activity;

	AllianceClockTask(AllianceActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		AllianceActivity.currentAlliance = ServerRequests.getGameState();
		// Food = elapsed seconds * foodConsumeSpeed / 3600 + originalFood; e.g. 1800 s at 100/h adds 50.
		int delta = (int) ((double) (System.currentTimeMillis() - AllianceActivity.currentAlliance.updateTimeStamp) / 1000
				* (double) AllianceActivity.currentAlliance.foodConsumeSpeed / 3600);
		// The (int) cast truncates, so 35 s at 100/h gives 0.97 and adds nothing until a whole
		// unit has accrued.
		AllianceActivity.currentAlliance.food = delta
				+ AllianceActivity.currentAlliance.originalFood;
		activity.uiHandler.sendEmptyMessage(65537);
	}

}
