/*
 * On the refresh-sale-goods broadcast, shows the sell list's overlay, sets its needRefresh flag
 * and reloads the list with TreasureListTask through the list's callback.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.task.treasure.TreasureListTask;

final class SaleRefreshReceiver extends BroadcastReceiver {
	private MarketSellList sellList;
	
	SaleRefreshReceiver(MarketSellList sellList) {
		this.sellList = sellList;
	}
	
	public final void onReceive(Context context, Intent intent) {
		sellList.getProgressOverlay().show();
		sellList.needRefresh = true;
		new TreasureListTask(sellList.callback).execute();
	}
}
