/*
 * Callback that receives the index of the list row whose button was clicked.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public abstract interface IndexClickListener {
    public abstract void onIndexClick(int position);
}
