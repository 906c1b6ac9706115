/*
 * Reacts to a buy broadcast aimed at the goods list and starts a purchase request through the
 * list's request handler when the intent matches the list's current buy type.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.task.treasure.TreasureLongTask;
import com.melrolio.kingdom.logging.Logger;

final class BuyGoodReceiver extends BroadcastReceiver {
	private MarketGoodsList goodsList;
	
	BuyGoodReceiver(MarketGoodsList goodsList) {
		this.goodsList = goodsList;
	}
	
	public final void onReceive(Context context, Intent intent) {
		Logger.info("mBuyGoodReceiver: on receive ");
		long index = intent.getLongExtra("market index", -1);
		int buyType = intent.getIntExtra("market type", -1);
		boolean isAlliance = intent.getBooleanExtra("is alliance", false);
		// Missing extras default to -1, so an intent without an index never passes this check.
		if (index > 0 && goodsList.buyType == buyType) {
			goodsList.getProgressOverlay().show();
			Logger.info("mBuyGoodReceiver.isAlliance: " + isAlliance);
			// Alliance buys show the overlay here but start no task.
			if (!isAlliance) {
				new TreasureLongTask(goodsList.requestHandler).execute(index);
			}
		}
	}
}
