/*
 * Copies user moves of the seek bar into quantityEdit using the activity's getQuantity, then
 * updates the labels; progress set by code is skipped. Touch start and stop set and clear
 * unusedFlag, which is shared with the price listener and both text watchers.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.widget.SeekBar;

final class QuantitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // the next layer activity
    private MarketSellDetailActivity activity;

    QuantitySeekBarListener(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // update quantity edit
            activity.quantityEdit.setText(String.valueOf(activity.getQuantity()));
            // update labels
            activity.updateLabels();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.unusedFlag = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.unusedFlag = false;
    }
}
