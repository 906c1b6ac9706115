/*
 * Routes replies for the command screen. A successful 148 reply carries a TroopStats in its data
 * field, which is passed to updateBattleUnit; other success types are ignored, and onFailure is
 * not overridden.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.model.TroopStats;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CommandNetworkHandler extends ActionCallback {
	private CommandActivity activity;

	CommandNetworkHandler(CommandActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;

	}

	@Override
	public final void onSuccess(int type, Response r) {
		switch (type) {
		case 148: {
			this.activity.updateBattleUnit((TroopStats) r.data);
			break;
		}
		}
	}

}
