/*
 * Handles the confirm click of the add-friend dialog. It reads the entered user name from the
 * shared Intent's "value" extra. It refuses the name when the friend list already holds 50 or more
 * names, when the name is on the block list, or when it is a reserved name. Otherwise it shows the
 * progress overlay and starts a CommandListTask ADD reporting status 102, which
 * FriendBlockCallback answers with refreshList.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.task.alliance.CommandListTask;
import com.melrolio.kingdom.task.alliance.ListCommand;
import com.melrolio.kingdom.logging.Logger;

/**
 * Add friend onclick listener.
 */
final class AddFriendListener implements View.OnClickListener {
    private FriendBlockActivity activity;

    /**
     * This is the same Intent given to showIntentDialog in FriendBlockActivity, so the "value"
     * extra is read at click time.
     */
    private final Intent intent;

    AddFriendListener(FriendBlockActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public final void onClick(View v) {
        Bundle bundle = intent.getExtras();
        String username = bundle.getString("value");
        Logger.info("username:" + username);
        // Only the first failing check shows a message. For example, a full friend list reports
        // the limit even if the name is already blocked.
        if (FriendManager.getFriendList().size() >= 50) {
            activity.showMessage(String.format(
                    activity.getString(R.string.friend_block_activity_no_permission_put),
                    activity.getString(R.string.friend_block_activity_btn_friend)));
        } else if (FriendManager.getBlockList().contains(username)) {
            activity.showMessage(String.format(
                    activity.getString(R.string.friend_block_activity_already_exist),
                    username, activity.getString(R.string.friend_block_activity_btn_block)));
        } else if (username.equalsIgnoreCase("admin")
                || username.equalsIgnoreCase("administrator")
                || username.equalsIgnoreCase("system")) {
            activity.showMessage(String.format(
                    activity.getString(R.string.friend_block_activity_no_permission_put),
                    username));
        } else {
            // refreshList hides this overlay when status 102 comes back.
            activity.getProgressOverlay().show();
            new CommandListTask(activity.actionCallback, 102, ListCommand.ADD)
                    .execute(new String[] {username});
        }
    }
}
