/*
 * Reloads the owner's list: it shows the progress overlay, marks the list as needing refresh, and
 * starts a treasure count task reporting to the list's request handler.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.treasure.TreasureCountTask;

final class ReloadClickListener implements View.OnClickListener {
	private MarketMyListHandler owner;
	ReloadClickListener(MarketMyListHandler handler) {
		this.owner = handler;
	}
	public final void onClick(View view) {
		owner.list.getProgressOverlay().show();
		owner.list.needsRefresh = true;
		new TreasureCountTask(owner.list.requestHandler).execute();
	}
}
