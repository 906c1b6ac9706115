/*
 * Binds a row position to a sell button click and passes it to a SellClickListener, which
 * MarketSellList implements to open the detail screen.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

final class SellItemClickListener implements View.OnClickListener {
    private final SellClickListener listener;
    private final int index;
    private SellItemView view;

    SellItemClickListener(SellItemView item, SellClickListener listener, int index) {
        this.view = item;
        this.listener = listener;
        this.index = index;
    }

    public final void onClick(View v) {
        listener.onSellClick(index);
    }
}
