/*
 * Feeds a list view with ActionItem rows. setItems copies a caller's list into the adapter.
 * getView creates or reuses an ActionItemView for each row and binds the item at that position to
 * it. refreshViews resets every row view the adapter has created. The select and item-click
 * listeners given to the constructor are handed to each new row view.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.model.ActionItem;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.ItemUpdateListener;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Initialised here and only ever cleared and refilled, so it is never null inside this class.
     */
    private ArrayList items = new ArrayList();
    /**
     * Every row view created in getView is added here once. Recycled views are not added again, so
     * refreshViews reaches each view exactly once, whether or not it is currently on screen.
     */
    private ArrayList boundViews = new ArrayList();

    private ActionSelectListener listener;
    private CountDownCallback host;
    private ItemUpdateListener itemClickListener;

    public ActionListAdapter(Context context, ActionSelectListener listener, CountDownCallback host,
                             ItemUpdateListener itemClickListener) {
        this.context = context;
        this.listener = listener;
        this.host = host;
        this.itemClickListener = itemClickListener;
    }

    public final void refreshViews() {
        for(int i = 0; i < boundViews.size(); i++) {
            ActionItemView actionItem = (ActionItemView)boundViews.get(i);
            actionItem.reset();
        }
    }
                  
    /**
     * Copies the elements rather than keeping the list, so later changes to the caller's list do
     * not reach the adapter. The copy is made while holding a lock on the caller's list; code that
     * edits that list under the same lock cannot interleave with the copy.
     */
    public final void setItems(ArrayList itemlist) {
        synchronized (itemlist){
            items.clear();
            for (Object item : itemlist){
                    items.add(item);
            }
         }
    }

    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView means the list has no view to recycle, so a new row view is built and
     * recorded. Any non-null convertView must be an ActionItemView created here, or the cast
     * fails. Either way the view is rebound to the item at this position.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItemView actionItem;
        if (convertView == null) {
            actionItem = new ActionItemView(this.context, listener, itemClickListener);
            boundViews.add(actionItem);
        } else {
            actionItem = (ActionItemView) convertView;
        }
        actionItem.bind(position, (ActionItem)items.get(position));
        return actionItem;
    }
}
