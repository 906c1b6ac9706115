/*
 * Row-tap handler for FriendBlockActivity's user list. It stores the tapped name in the current
 * tab's selection field and shows it in the label. The pick lasts until the next refreshList
 * resets it to the first entry.
 */
package com.melrolio.kingdom.activity.chat;

import com.melrolio.kingdom.activity.R;

final class UserSelectListener implements UserClickListener {
    private FriendBlockActivity activity;

    UserSelectListener(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserClick(String userName) {
        // The tab is read at click time, so a tap always sets the selection of the tab now
        // showing.
        switch (activity.currentTab) {
        case FRIEND:
            activity.selectedFriend = userName;
            activity.selectedUserView.setText(String.format(
                    activity.getString(R.string.friend_block_activity_selected_user),
                    activity.selectedFriend));
            break;
        case BLOCK:
            activity.selectedBlock = userName;
            activity.selectedUserView.setText(String.format(
                    activity.getString(R.string.friend_block_activity_selected_user),
                    activity.selectedBlock));
            break;
        }
    }
}
