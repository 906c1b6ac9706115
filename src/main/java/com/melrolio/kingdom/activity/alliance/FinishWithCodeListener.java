/*
 * Dialog button handler for the management screen: it calls GameState.refreshData(35) and then
 * finishes the activity held by the AllianceManagementCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class FinishWithCodeListener implements View.OnClickListener {
	private AllianceManagementCallback handler;

	FinishWithCodeListener(AllianceManagementCallback handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		GameState.refreshData(35);
		handler.activity.finish();
	}
}
