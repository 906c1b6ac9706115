/*
 * Applies a treasure type picked in MarketSelectTreasure to the goods list. When the list's
 * current buy type is tradable and the broadcast carries a positive type, it resets paging to page
 * 0, switches the buy type, clears the adapter, updates the type icon and requests the first page.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.task.treasure.TreasureRangeTask;
import com.melrolio.kingdom.views.ActivityStatus;

final class TreasureSelectReceiver extends BroadcastReceiver {
    private MarketGoodsList goodsList;

    TreasureSelectReceiver(MarketGoodsList goodsList) {
        this.goodsList = goodsList;
    }

    public final void onReceive(Context context, Intent intent) {
    	if (TreasureData.isTradable(goodsList.buyType)) {
	        int treasuretype = intent.getIntExtra("treasuretype", -1);
	        if (treasuretype > 0) {
	            goodsList.currentPage = 0;
	            goodsList.requestedPage = 0;
	            // Later pages and buys are for the chosen type.
	            goodsList.buyType = treasuretype;
	            goodsList.adapter.items.clear();
	
	            int resId = TreasureData.getTreasureIcon24(treasuretype);
	            if (resId != 0)
	                goodsList.typeIcon.setImageDrawable(Kingdom.application.getResources().getDrawable(
	                        resId));
	
	            // When the activity is not running only the refresh flag is set, otherwise the
	            // overlay is shown; the request starts in both cases.
	            if (goodsList.getStatus() != ActivityStatus.RUN) {
	                goodsList.needsRefresh = true;
	            } else {
	                goodsList.getProgressOverlay().show();
	            }
	            new TreasureRangeTask(goodsList.requestHandler)
	                    .execute(treasuretype, goodsList.requestedPage);
	        }
    	}
    }
}
