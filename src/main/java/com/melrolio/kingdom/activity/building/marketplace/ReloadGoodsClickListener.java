/*
 * After a buy, reloads the same goods page: it shows the overlay and requests the current buy type
 * at the last requested page through the goods list's request handler.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.treasure.TreasureRangeTask;

final class ReloadGoodsClickListener implements View.OnClickListener {
	private GoodsRequestCallback owner;
	ReloadGoodsClickListener(GoodsRequestCallback handler) {
		this.owner = handler;
	}
	public final void onClick(View view) {
		owner.goodsList.getProgressOverlay().show();
		new TreasureRangeTask(owner.goodsList.requestHandler).execute(owner.goodsList.buyType, owner.goodsList.requestedPage);
	}
}
