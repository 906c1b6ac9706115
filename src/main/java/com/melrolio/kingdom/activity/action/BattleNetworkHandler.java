/*
 * Handles replies for the battle screen. Replies 148 and 149 both redraw the units from
 * OrderRequests.getDataCache() rather than from the response object. Reply 150 stops the
 * countdowns, then shows the message with a button that closes the screen with code 2101.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.protocol.OrderRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class BattleNetworkHandler extends ActionCallback {
	final BattleActivity activity;

	BattleNetworkHandler(BattleActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;

	}

	@Override
	public final void onSuccess(int what, Response r) {
		switch (what) {
		case 148: {
			BattleActivity.showBattleUnit(activity, OrderRequests.getDataCache());

			break;
		}
		case 149: {
			BattleActivity.showBattleUnit(activity, OrderRequests.getDataCache());
			break;
		}
		case 150: {
			activity.cancelCountDowns();
			activity.showDialog2(r.message, new BattleCancelListener(this));
			break;
		}
		}
	}

	@Override
	public final void onFailure(int what, Response r) {
		// Only a failed 150 is handled here; its dialog button also closes the screen with code
		// 2101.
		switch (what) {
		case 150: {
			activity.showDialog2(r.message, new BattleResultCloseListener(this));
			break;
		}
		}
	}

}
