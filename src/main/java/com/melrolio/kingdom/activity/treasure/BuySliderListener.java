/*
 * Slider mapping for BuyTreasureActivity that snaps raw values up to steps of 2000 and shows the
 * coin cost for the chosen value.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.ProgressMapper;

final class BuySliderListener implements ProgressMapper {
    private BuyTreasureActivity activity;

    BuySliderListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int mapValue(int v) {
        return v;
    }

    @Override
    public final int unmapValue(int v) {
        // Rounds up to the next multiple of 2000, so 2500 gives 4000 and 0 stays 0.
        return (int) (Math.ceil(v / 2000.0) * 2000.0);
    }

    @Override
    public final void onValueChanged(int v) {
        activity.needCoinView.setText(String.valueOf((int) (Math.ceil(v / activity.treasure.price))));
    }
}
