/*
 * Binds a row index to a cancel button click and forwards that index to an IndexClickListener, so
 * one callback can serve every row of a list.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final IndexClickListener callback;
    private final int index;
    private MyMarketItemView view;

    CancelClickListener(MyMarketItemView item, IndexClickListener callback, int index) {
        this.view = item;
        this.callback = callback;
        this.index = index;
    }

    public final void onClick(View v) {
        callback.onIndexClick(index);
    }
}
