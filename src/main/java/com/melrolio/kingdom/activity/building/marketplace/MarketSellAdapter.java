/*
 * Feeds a ListView with the offers on sale for one good, drawing each as a GoodsItemView with unit
 * price, amount, total and a buy button. The button reports the row position to the
 * PositionCallback given at construction. The adapter keeps the caller's list itself, not a copy,
 * so notifyDataSetChanged must follow any replacement or change of it.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.model.OnSaleUnit;

import java.util.ArrayList;

public final class MarketSellAdapter extends BaseAdapter {

    // context
    private Context context;
    // entries on sale
    ArrayList items;
    // listener
    private PositionCallback listener;

    public MarketSellAdapter(Context context, PositionCallback listener) {
        // save context
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final OnSaleUnit getItem(int position) {
        // With no list set this returns null and getCount returns 0, so a ListView asks for no
        // rows before setItems is called.
        return (null != items) ? (OnSaleUnit) items.get(position) : null;
    }

    public final void setItems(ArrayList data) {
        items = data;
    }

    @Override
    public final int getCount() {
        return (null != items) ? items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemView itemView;
        // Rows are recycled: a non-null convertView is cast to GoodsItemView and refilled with
        // this position's values.
        if (convertView == null) {
            itemView = new GoodsItemView(context);
        } else {
            itemView = (GoodsItemView) convertView;
        }
        // set unit price
        itemView.setUnitPrice(((OnSaleUnit) items.get(position)).unitPrice);
        // set amount
        itemView.setAmount(((OnSaleUnit) items.get(position)).amount);
        // set total price
        itemView.setTotalPrice(((OnSaleUnit) items.get(position)).unitPrice, ((OnSaleUnit) items.get(position)).amount);
        // set buy listener
        itemView.setOnBuyListener(listener, position);
        // update
        itemView.invalidate();
        return itemView;
    }

}
