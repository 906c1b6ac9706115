/*
 * Copies user drags of the price seek bar into the activity's priceEdit. The text is written with
 * two decimals using Locale.US, so the decimal separator is a dot in every locale, and the labels
 * are then updated. unusedFlag is true from touch start to touch stop, and both text watchers skip
 * their work while it is set.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.widget.SeekBar;

import com.melrolio.kingdom.logging.Logger;

import java.util.Locale;

final class PriceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // the next layer activity
    private MarketSellDetailActivity activity;

    PriceSeekBarListener(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            Logger.info("price:" + activity.getUnitPrice());
            // update price edit
            activity.priceEdit.setText(String.format(Locale.US, "%1$.2f", activity.getUnitPrice()));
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
