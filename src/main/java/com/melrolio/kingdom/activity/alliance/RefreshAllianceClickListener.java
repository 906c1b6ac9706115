package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.alliance.AllianceLeaveTask;
import com.melrolio.kingdom.task.treasure.TreasureRangeTask;

/**
 * Starts two requests at once, a range query at the saved coordinates and a leave request, sharing
 * one callback.
 */
final class RefreshAllianceClickListener implements View.OnClickListener {

	private MarketBuyGoodsCallback owner;

	RefreshAllianceClickListener(MarketBuyGoodsCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View source) {
		this.owner.activity.getProgressOverlay().show();
		new TreasureRangeTask(this.owner.activity.callback)
				.execute(new Integer[] {
						Integer.valueOf(this.owner.activity.coordX),
						Integer.valueOf(this.owner.activity.coordY) });
		new AllianceLeaveTask(this.owner.activity.callback)
				.execute(new String[0]);
	}
}
