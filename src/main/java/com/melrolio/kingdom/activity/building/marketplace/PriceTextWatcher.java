/*
 * Turns edits of a text field into progress on the activity's quantitySeekBar by parsing the text
 * as an integer. Edits are ignored while unusedFlag is set, which the seek bar listeners hold
 * during a drag.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.util.TextHelper;

final class PriceTextWatcher implements TextWatcher {
    // the next layer activity
    private MarketSellDetailActivity activity;

    PriceTextWatcher(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!activity.unusedFlag) {
            if (TreasureData.isResourceId(MarketSellDetailActivity.pendingItem.index)) {
                // put the progress
                activity.quantitySeekBar.setProgress(TextHelper.parseInt(s.toString(), 100) - 100);
            } else {
                activity.quantitySeekBar.setProgress(TextHelper.parseInt(s.toString(), 1) - 1);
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
