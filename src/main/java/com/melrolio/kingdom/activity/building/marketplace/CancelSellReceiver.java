/*
 * Cancels one of the player's own sales when a broadcast carries a "market index" long extra. It
 * shows MarketMyList's progress overlay, sets needsRefresh, then runs a LongQueryTask with that
 * index, and the reply goes to the list's requestHandler.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.task.treasure.LongQueryTask;

final class CancelSellReceiver extends BroadcastReceiver {

    // the list
    private MarketMyList list;

    CancelSellReceiver(MarketMyList list) {
        this.list = list;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.info("on cancel selling good");

        // extract data
        long marketIndex = intent.getLongExtra("market index", -1);
        // A missing extra falls back to -1, and zero also fails this test, so only a positive
        // index sends a request.
        if (marketIndex > 0) {
            // show progress
            list.getProgressOverlay().show();
            // set flag
            list.needsRefresh = true;
            // request cancelling
            new LongQueryTask(list.requestHandler).execute(marketIndex);
        }
    }

}
