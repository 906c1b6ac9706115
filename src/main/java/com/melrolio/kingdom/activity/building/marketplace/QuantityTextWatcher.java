/*
 * Parses edited text as a price and moves the activity's priceSeekBar to match, counting from the
 * pending item's minPrice. minPrice is also passed as parseDouble's second argument. Nothing
 * happens while unusedFlag is set during a drag.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.util.TextHelper;

final class QuantityTextWatcher implements TextWatcher {
    // the next layer activity
    private MarketSellDetailActivity activity;

    QuantityTextWatcher(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!activity.unusedFlag) {
            if (TreasureData.isResourceId(MarketSellDetailActivity.pendingItem.index)) {
                // put the progress
                int progress = (int) ((TextHelper.parseDouble(s.toString(), MarketSellDetailActivity.pendingItem.minPrice) -
                        MarketSellDetailActivity.pendingItem.minPrice) * 100.0d);
                activity.priceSeekBar.setProgress(progress);
            } else {
                // put the progress
                int progress = (int) (TextHelper.parseDouble(s.toString(), MarketSellDetailActivity.pendingItem.minPrice) -
                        MarketSellDetailActivity.pendingItem.minPrice);
                activity.priceSeekBar.setProgress(progress);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing todo
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing todo
    }

}
