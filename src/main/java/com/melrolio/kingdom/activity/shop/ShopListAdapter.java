/*
 * Adapts a list of ProductItem objects to shop rows. setItems overwrites each known product's
 * title and description with strings from resources, and getView binds those into new or recycled
 * ShopListItemView rows. Each row's info button reports its position to the shared
 * OnShopItemSelectedListener. Until setItems is called, the list counts as empty.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.ProductItem;

import java.util.ArrayList;

public final class ShopListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Untyped list of ProductItem, null until setItems; getCount and getItem treat null as an
     * empty list.
     */
    private ArrayList items;

    private OnShopItemSelectedListener listener;

    /**
     * Constructor
     */
    public ShopListAdapter(Context context, OnShopItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets item data to adapter.
     */
    public final void setItems(ArrayList items) {
    	
    	// try to translate the content
    	String[] titles = Kingdom.application.getResources().getStringArray(R.array.shop_names_array);
    	String[] descs = Kingdom.application.getResources().getStringArray(R.array.shop_hints_array);
    	
    	// Items are changed in place. Each recognized productId takes the entry at the same index
    	// from both arrays: basic 0, medium 1, super 2, sv1 3, sv2 4, sv3 5. Any other id keeps
    	// the title and description it arrived with.
    	for (Object item : items) {
    		ProductItem e = (ProductItem)item;
    		if (e.productId.compareTo("com.melrolio.kingdom.googlecheckout.basic") == 0) {
    			e.title = titles[0];
    			e.description = descs[0];
    		}
    		else if (e.productId.compareTo("com.melrolio.kingdom.googlecheckout.medium") == 0) {
    			e.title = titles[1];
    			e.description = descs[1];
    		}
    		else if (e.productId.compareTo("com.melrolio.kingdom.googlecheckout.super") == 0) {
    			e.title = titles[2];
    			e.description = descs[2];
    		}
    		else if (e.productId.compareTo("com.melrolio.kingdom.googlecheckout.sv1") == 0) {
    			e.title = titles[3];
    			e.description = descs[3];
    		}
    		else if (e.productId.compareTo("com.melrolio.kingdom.googlecheckout.sv2") == 0) {
    			e.title = titles[4];
    			e.description = descs[4];
    		}
    		else if (e.productId.compareTo("com.melrolio.kingdom.googlecheckout.sv3") == 0) {
    			e.title = titles[5];
    			e.description = descs[5];
    		}
    	}
    	// keep the list
        this.items = items;
    }

    /**
     * {@inheritDoc}
     */
    public final int getCount() {
        return (items != null) ? (items.size()) : 0;
    }

    /**
     * {@inheritDoc}
     */
    public final Object getItem(int position) {
        return (items != null)  ? (items.get(position)) : null;
    }

    /**
     * {@inheritDoc}
     */
    public final long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list stays unchanged.
        return position;
    }

    /**
     * {@inheritDoc}
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopListItemView view;
        // A recycled row is reused as is; every field is rebound below, so nothing from its
        // previous position stays visible.
        if (convertView == null) {
            items.get(position);
            view = new ShopListItemView(context);
        } else {
            view = (ShopListItemView)convertView;
        }

        view.setTitle(((ProductItem)items.get(position)).title);
        view.setDescription(((ProductItem)items.get(position)).description);
        // The listener is replaced on each bind, so a recycled row reports its new position.
        view.setInfoListener(listener, position);
        view.invalidate();
        return view;
    }
}
