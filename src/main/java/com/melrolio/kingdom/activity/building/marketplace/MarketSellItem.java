/*
 * Holds the price range and chosen amount for one good being sold; both price limits are rounded
 * by GameState.round2 when built, and the amount starts at zero.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.protocol.GameState;

public final class MarketSellItem {
    private double ratio;
    // treasure price limit
    public double minPrice;
    public double maxPrice;
    // selling count
    public int amount;
    public int index;

    public MarketSellItem(int index, double min, double max, double ratio) {
        this.index = index;
        this.ratio = ratio;
        this.minPrice = GameState.round2(min);
        this.maxPrice = GameState.round2(max);
        amount = 0;
    }

}
