/*
 * Callback receiving the list position whose sell button was tapped.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public abstract interface SellClickListener {
    public abstract void onSellClick(int position);
}
