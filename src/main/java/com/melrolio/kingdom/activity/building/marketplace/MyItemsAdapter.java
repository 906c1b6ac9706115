package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.model.OnSaleUnit;

import java.util.ArrayList;

/**
 * Adapter for the player's own listings. Each row gets a cancel listener bound to its position.
 */
public final class MyItemsAdapter extends BaseAdapter {
    // the treasure type list
    private ArrayList items;
    // the context
    private Context context;
    // the cancel listener
    private IndexClickListener listener;

    public MyItemsAdapter(Context context, IndexClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    /**
     * get treasure type by position
     */
    public final OnSaleUnit getItem(int position) {
        // Returns null until setItems has run. Entries must be OnSaleUnit.
        return (null != items) ? (OnSaleUnit) items.get(position) : null;
    }

    public final void setItems(ArrayList items) {
        // A copy taken under the list's lock: the shared on-sale list is refilled off the UI
        // thread (ListEntryParser) while this adapter shows it.
        synchronized (items) {
            this.items = new ArrayList(items);
        }
    }

    @Override
    public final int getCount() {
        return (null != items) ? items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Rows read the private copy, so later changes to the shared list show only after another
     * setItems.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MyMarketItemView itemView;

        if (convertView == null) {
            itemView = new MyMarketItemView(context);
        } else {
            itemView = (MyMarketItemView) convertView;
        }

        // set treasure id
        itemView.setResource(((OnSaleUnit) items.get(position)).goodsType);

        // set amount
        itemView.setAmount(((OnSaleUnit) items.get(position)).amount);

        // set unit price
        itemView.setUnitPrice(((OnSaleUnit) items.get(position)).unitPrice);

        itemView.setTotalPrice(((OnSaleUnit) items.get(position)).unitPrice, ((OnSaleUnit) items.get(position)).amount);

        // set cancel listener
        itemView.setOnCancelListener(listener, position);

        // update
        itemView.invalidate();

        return itemView;
    }
}
