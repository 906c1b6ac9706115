/*
 * Handles the reply to a sell request from MarketSellDetailActivity. On action 82 it calls
 * GameState.refreshData with 1 or 32, chosen by whether the pending item's index is a resource id.
 * It then starts a TreasureCountTask with a null callback and shows the server message in a dialog
 * closed through CloseClickListener.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.task.treasure.TreasureCountTask;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

/**
 * handler for treasure action
 */
final class MarketSellActionHandler extends ActionCallback {

    // the next layer activity
    final MarketSellDetailActivity activity;


    MarketSellActionHandler(MarketSellDetailActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int action, Response response) {
        switch (action) {
            case 82: { // on selling
                // pendingItem is static on the activity, so it must still hold the item that was
                // sold when this reply arrives; only its index decides the refresh argument.
                if (TreasureData.isResourceId(MarketSellDetailActivity.pendingItem.index)) {
                    GameState.refreshData(1);
                } else {
                    GameState.refreshData(32);
                }
                new TreasureCountTask(null).execute();
                // show the result
                activity.showDialog2(response.message, new CloseClickListener(this));
            }
            break;
            default:
                break;
        }
    }

}
