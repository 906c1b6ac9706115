/*
 * Slider mapping for BuyTreasureActivity where the slider value is used as it stands; each change
 * updates the coin cost shown.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.ProgressMapper;

final class QuantitySliderListener implements ProgressMapper {
    private BuyTreasureActivity activity;

    QuantitySliderListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int mapValue(int v) {
        return v;
    }

    @Override
    public final int unmapValue(int v) {
        return v;
    }

    @Override
    public final void onValueChanged(int v) {
        // Cost is price times the count over unitDivisor, passed through Math.ceil before the int
        // cast.
        activity.needCoinView.setText(String.valueOf((int) (Math.ceil(activity.treasure.price * v
                / activity.unitDivisor))));
    }
}
