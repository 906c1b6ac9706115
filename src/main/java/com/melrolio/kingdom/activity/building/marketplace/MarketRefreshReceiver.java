/*
 * On any broadcast, reloads the player's listings: it shows the progress overlay, sets
 * needsRefresh, and runs a TreasureCountTask that reports to the list's requestHandler. It reads
 * nothing from the intent.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.task.treasure.TreasureCountTask;

final class MarketRefreshReceiver extends BroadcastReceiver {

    // the list
    private MarketMyList list;

    MarketRefreshReceiver(MarketMyList list) {
        this.list = list;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // show progress
        list.getProgressOverlay().show();
        // set flag
        list.needsRefresh = true;
        // prepare to refresh
        new TreasureCountTask(list.requestHandler).execute();
    }

}
