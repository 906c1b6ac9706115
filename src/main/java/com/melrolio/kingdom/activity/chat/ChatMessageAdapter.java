/*
 * Feeds a chat ListView from one of the shared lists in GameRequests2, chosen by the constructor's
 * type: 1 for members, 2 for alliances, 3 for applications. Each row is inflated and filled by a
 * ChatMessageViewHolder from one Chat entry. The holder is stored as the row's tag so the
 * template's long-click handler can read the sender back.
 */
package com.melrolio.kingdom.activity.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.provider.Chat;

import java.util.ArrayList;

/**
 * Adapter that bridges between each chat item to a list view.
 */
public final class ChatMessageAdapter extends BaseAdapter {

    /** Inflates the view of each chat list item. */
    private final LayoutInflater inflater;

    /** Chat message array list, may be different in different tabs. */
    private ArrayList items = null;

    /** the type of chat. */
    private int type = 0;

    public ChatMessageAdapter(Activity parentActivity, int type) {
        this.type = type;
        inflater = LayoutInflater.from(parentActivity);
        // The colours are static on the holder, so every adapter writes the same values, before
        // any row is bound.
        ChatMessageViewHolder.selfColor = Kingdom.application.getResources().getColor(
                R.color.darkgreen);
        ChatMessageViewHolder.otherColor = Kingdom.application.getResources().getColor(
                R.color.black);

        // items refers to the shared list itself. Entries added to it appear once the list view
        // refreshes. A type other than 1, 2 or 3 leaves items null.
        if (type == 2) {
            items = GameRequests2.alliances;
        } else if (type == 1) {
            items = GameRequests2.members;
        } else if (type == 3) {
            items = GameRequests2.applications;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row and builds a new holder.
        View retView = inflater.inflate(R.layout.chat_list_item, parent, false);
        ChatMessageViewHolder holder = new ChatMessageViewHolder(retView);
        Chat chat = (Chat) items.get(position);
        holder.bind(type, chat.sendtime, chat.username, chat.msg, chat.userType,
                chat.userType2, chat.pvpRank2, chat.honor);
        // onItemLongClick in ChatSubAcvitityTemplate reads this tag to find the sender.
        retView.setTag(holder);
        return retView;
    }
}
