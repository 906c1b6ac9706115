/*
 * Click listener for a shop row's info button: it keeps the row position it was built with and
 * passes that position to the OnShopItemSelectedListener on each click.
 */
package com.melrolio.kingdom.activity.shop;

import android.view.View;

final class InfoButtonClickListener implements View.OnClickListener {
    private final OnShopItemSelectedListener listener;

    private final int position;
    
    private ShopListItemView itemView;

    InfoButtonClickListener(ShopListItemView itemView, OnShopItemSelectedListener listener, int position) {
    	this.itemView = itemView;
        this.listener = listener;
        this.position = position;
    }

    public final void onClick(View v) {
        listener.onItemSelected(position);
    }
}
