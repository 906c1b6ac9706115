/*
 * Slider mapping for BuyTreasureActivity that snaps raw values up to steps of 20000 and shows the
 * coin cost for the chosen value.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.ProgressMapper;

final class BuyPriceSliderListener implements ProgressMapper {
    private BuyTreasureActivity activity;

    BuyPriceSliderListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int mapValue(int v) {
        return v;
    }

    @Override
    public final int unmapValue(int v) {
        // Rounds up to the next multiple of 20000, so 30001 gives 40000 and 40000 stays 40000.
        return (int) (Math.ceil(v / 20000.0) * 20000.0);
    }

    @Override
    public final void onValueChanged(int v) {
        activity.needCoinView.setText(String.valueOf((int) (Math.ceil(v / activity.treasure.price))));
    }
}
