/*
 * Turns network replies for the actions list into screen updates. Reply 133 replaces the list with
 * the response's items. Replies 134 and 147 show the server message in a dialog whose button is a
 * Retry or Finish listener, and 147 first calls GameState.refreshData(39). Failures show the
 * message with no button listener, except 134 with code 2, which offers ExecuteClickListener; a
 * failed 147 calls refreshData(1) before its dialog.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.ItemListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class ActionsListNetworkHandler extends ActionCallback {
	final ActionsListActivity activity;

	ActionsListNetworkHandler(ActionsListActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(int type, Response response) {
		switch (type) {
			case 133: {
				this.activity.refreshList(((ItemListResponse) response).items);
				break;
			}

			case 134: {
				this.activity.showDialog2(response.message, new RetryClickListener(
						this));
				break;
			}
			case 147: {
				GameState.refreshData(39);
				this.activity.showDialog2(response.message, new FinishClickListener(
						this));
				break;
			}
		}
	}

	@Override
	public final void onFailure(int type, Response response) {
		if (type == 134 && response.code == 2) {
			Logger.info("on callback result");
			this.activity.showDialog2(response.message,
					new ExecuteClickListener(this));
		} else {
			if (type == 147) {
				GameState.refreshData(1);
			}
			activity.showDialog2(response.message, null);
		}
	}
}
