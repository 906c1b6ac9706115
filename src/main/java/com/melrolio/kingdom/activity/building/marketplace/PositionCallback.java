/*
 * Receives the list position of a tapped row; MarketSellAdapter hands one to each row for its buy
 * button.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public interface PositionCallback {
    public void onPositionClick(int positon);
}
