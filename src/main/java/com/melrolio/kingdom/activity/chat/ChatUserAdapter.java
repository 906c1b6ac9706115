/*
 * Lists user names for a ListView. Each name is drawn by a UserNameItemView that reports clicks to
 * the shared listener.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ChatUserAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements must be Strings, since getView casts each one; a null list counts as
     * empty.
     */
    private ArrayList items;

    private UserClickListener listener;

    public ChatUserAdapter(Context context, UserClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only swaps the reference, so callers must call notifyDataSetChanged for the list to redraw.
     */
    public final void setItems(ArrayList list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return (this.items != null) ? this.items.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        UserNameItemView view = null;
        // Reuses convertView, which this adapter only ever fills with UserNameItemView. It rebinds
        // both the listener and the name so that a recycled row shows the new entry.
        if (convertView == null) {
            view = new UserNameItemView(this.context);
        } else {
            view = (UserNameItemView) convertView;
        }

        view.setOnUserClickListener(this.listener);
        view.setUserName((String) this.items.get(i));
        view.invalidate();
        return view;
    }
}
