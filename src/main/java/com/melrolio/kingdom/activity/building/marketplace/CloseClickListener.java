/*
 * Closes the sell handler's activity and broadcasts the refresh-sale-goods action, which
 * MarketSellList's SaleRefreshReceiver listens for to reload its list.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private MarketSellActionHandler owner;

    CloseClickListener(MarketSellActionHandler handler) {
        this.owner = handler;
    }

    public final void onClick(View view) {
        owner.activity.finish();
        Intent intentSell = new Intent("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS");
        owner.activity.sendBroadcast(intentSell);
    }
}
