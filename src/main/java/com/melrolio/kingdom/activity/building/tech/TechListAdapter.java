/*
 * Feeds TechItem rows to the list view through TechItemView, reusing recycled views. It remembers
 * every view it creates so resetViews can clear their row indices. The activity replaces the data
 * with setItems and then notifies the list, and each getView call rebinds a row, which drives the
 * countdown handling in TechItemView.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ItemUpdateListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class TechListAdapter extends BaseAdapter
{
    /**
     * The adapter's own copy of the rows. Later changes to the source list show only after the
     * next setItems.
     */
    private ArrayList items;
    
    /**
     * Every view getView has created; only resetViews reads it.
     */
    private ArrayList views;
    
    private Context context;
    
    private boolean initialized;
    
    private ItemUpdateListener listener;

    public TechListAdapter(Context context, ItemUpdateListener listener)
    {
        this.items = new ArrayList();
        this.views = null;
        this.initialized = true;

        this.context = context;
        this.listener = listener;
        this.views = new ArrayList();
    }

    /**
     * Sets each view's index to -1, so its next bind pauses no countdown.
     */
    public final void resetViews()
    {
        Iterator it = this.views.iterator();
        while (it.hasNext())
        {
            TechItemView view = (TechItemView) it.next();
            view.reset();
        }
    }
    
    public final void setItems(ArrayList items)
    {
        this.items.clear();
        Iterator it = items.iterator();
        while (it.hasNext())
        {
            TechItem item = (TechItem) it.next();
            this.items.add(item);
        }
    }

    @Override
    public final int getCount()
    {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int index)
    {
        return this.items != null ? this.items.get(index) : null;
    }

    @Override
    public final long getItemId(int index)
    {
        // The row position doubles as the item id.
        return (long) index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent)
    {
        TechItemView localBedesksView;
        
        // A new view is created only when no recycled view is offered, and it is recorded for
        // resetViews. A recycled view keeps its old selectedId until bind replaces it.
        if (convertView == null)
        {
            localBedesksView = new TechItemView(this.context, this.listener);
            this.views.add(localBedesksView);
        }
        else
        {
            localBedesksView = (TechItemView)convertView;
        }

        Logger.info("position:" + index + " mItems.get(position) time:" + ((TechItem)this.items.get(index)).getRemainingSeconds());
        
        // Every call rebinds, so a row always reflects the current item, including a view that is
        // reused for the same position.
        localBedesksView.bind(index, (TechItem)this.items.get(index));
        localBedesksView.invalidate();
        
        return localBedesksView;
    }
}
