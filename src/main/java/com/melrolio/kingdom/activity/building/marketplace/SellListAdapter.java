/*
 * Adapter feeding MarketSellItem rows to the sell list: setItems swaps in a new list, getCount
 * treats a null list as empty, and getView reuses or creates a SellItemView, binds it and
 * reattaches the sell listener for its position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class SellListAdapter extends BaseAdapter {
    private Context context;

    private ArrayList items;
    
    private SellClickListener listener;

    public SellListAdapter(Context context, SellClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void setItems(ArrayList items) {
        // The adapter keeps this reference; callers must call notifyDataSetChanged for the list to
        // redraw.
        this.items = items;
    }

    public final int getCount() {
        return items != null ? items.size() : 0;
    }
    
    public final Object getItem(int position) {
        return items != null ? (MarketSellItem) items.get(position) : null;
    }
    
    public final long getItemId(int id) {
        return id;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        SellItemView siv;
        if (convertView == null) {
            siv = new SellItemView(context);

        } else {
            // convertView is cast to SellItemView because this adapter creates only that view
            // type.
            siv = (SellItemView) convertView;

        }
        siv.bind((MarketSellItem) items.get(position));
        siv.setOnSellListener(listener, position);
        siv.invalidate();
        return siv;
    }
    
}
