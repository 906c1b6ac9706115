/*
 * Click listener that forwards one fixed row position to a PositionCallback. It is built with the
 * owning GoodsItemView, the callback and the position, so the callback learns which entry was
 * tapped.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    private final PositionCallback listener;
    private final int position;
    private GoodsItemView owner;

    PositionClickListener(GoodsItemView owner, PositionCallback listener, int position) {
        this.owner = owner;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onPositionClick(this.position);
    }

}
