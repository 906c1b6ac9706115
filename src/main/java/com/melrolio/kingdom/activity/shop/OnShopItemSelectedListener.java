/*
 * Receives the adapter position of a shop row whose info button was clicked.
 */
package com.melrolio.kingdom.activity.shop;

public interface OnShopItemSelectedListener {
    void onItemSelected(int position);
}
