/*
 * Confirm click of the remove-friend dialog. It shows the overlay and starts a CommandListTask
 * REMOVE for the activity's selectedFriend with status 103, which FriendBlockCallback answers with
 * refreshList.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.alliance.CommandListTask;
import com.melrolio.kingdom.task.alliance.ListCommand;

final class RemoveFriendConfirmListener implements View.OnClickListener {
    private FriendBlockActivity activity;

    RemoveFriendConfirmListener(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getProgressOverlay().show();
        // selectedFriend is read at click time. FriendBlockActivity opens this dialog only while
        // it is non-null.
        new CommandListTask(activity.actionCallback, 103, ListCommand.REMOVE)
                .execute(new String[] {activity.selectedFriend});
    }
}
