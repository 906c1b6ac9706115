/*
 * Android Handler for the military screen that, on message 81, shows the progress overlay and
 * starts an AllianceRankTask with the activity's request callback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.alliance.AllianceRankTask;

final class AllianceMilitaryHandler extends Handler {

	private AllianceMilitaryActivity activity;

	AllianceMilitaryHandler(AllianceMilitaryActivity activity) {
		// The no-argument Handler constructor binds to the constructing thread's Looper, so that
		// thread must have one.
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 81) {
			this.activity.getProgressOverlay().show();
			new AllianceRankTask(this.activity.requestCallback)
					.execute(new Void[0]);
		}
		// Every message, including 81, is still passed on to the base Handler.
		super.handleMessage(msg);
	}
}
