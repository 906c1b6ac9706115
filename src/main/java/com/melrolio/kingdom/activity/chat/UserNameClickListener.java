package com.melrolio.kingdom.activity.chat;

import android.view.View;

/**
 * Click listener of a sender name in the message item; passes the user name on to the
 * item's listener.
 */
final class UserNameClickListener implements View.OnClickListener {
    private UserNameItemView itemView;

    UserNameClickListener(UserNameItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored while no listener is set.
        if (null != itemView.listener) {
            itemView.listener.onUserClick(itemView.userName);
        }
    }
}
