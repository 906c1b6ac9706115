package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.alliance.AllianceLeaveTask;
import com.melrolio.kingdom.task.treasure.TreasureRangeTask;

/**
 * Starts two requests at once, a reload of the current market type and page and an alliance info
 * request, sharing one callback.
 */
final class RefreshAllianceClickListener implements View.OnClickListener {

	private MarketBuyGoodsCallback owner;

	RefreshAllianceClickListener(MarketBuyGoodsCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View source) {
		this.owner.goodsList.getProgressOverlay().show();
		new TreasureRangeTask(this.owner.goodsList.requestCallback)
				.execute(new Integer[] {
						Integer.valueOf(this.owner.goodsList.marketType),
						Integer.valueOf(this.owner.goodsList.currentPage) });
		new AllianceLeaveTask(this.owner.goodsList.requestCallback)
				.execute(new String[0]);
	}
}
