/*
 * Button for the dialog shown after a failed 150 reply; it finishes the handler's battle screen
 * with result code 2101.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class BattleResultCloseListener implements View.OnClickListener {
	private BattleNetworkHandler	handler;

	BattleResultCloseListener(BattleNetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		this.handler.activity.setResult(2101);
		this.handler.activity.finish();
	}
}
