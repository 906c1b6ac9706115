/*
 * Handles the confirm click of the add-to-block dialog. It reads the entered user name from the
 * shared Intent's "value" extra and checks it against three rules. It refuses the name when the
 * block list already holds 50 or more names, when the name is on the friend list, or when it
 * matches a reserved name. Otherwise it shows the progress overlay and starts an ActionListTask
 * ADD reporting status 105, which FriendBlockCallback answers with refreshList.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.task.alliance.ActionListTask;
import com.melrolio.kingdom.task.alliance.ListAction;
import com.melrolio.kingdom.logging.Logger;

/**
 * Add to block list onclick listener.
 */
final class AddBlockListener implements View.OnClickListener {
    private FriendBlockActivity activity;

    /**
     * This is the same Intent that FriendBlockActivity passes to showIntentDialog, so its extras
     * are read when the click happens, not when the listener is built.
     */
    private final Intent intent;

    AddBlockListener(FriendBlockActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public final void onClick(View v) {
        Bundle bundle = intent.getExtras();
        String username = bundle.getString("value");
        Logger.info("username:" + username);
        // The checks run in order and only the first match shows a message. For example, with 50
        // blocked names even a reserved name gets the limit message.
        if (FriendManager.getBlockList().size() >= 50) {
            activity.showMessage(String.format(
                    activity.getString(R.string.friend_block_activity_no_permission_put),
                    activity.getString(R.string.friend_block_activity_btn_block)));
        } else if (FriendManager.getFriendList().contains(username)) {
            activity.showMessage(String.format(
                    activity.getString(R.string.friend_block_activity_already_exist),
                    username, activity.getString(R.string.friend_block_activity_btn_friend)));
        } else if (username.equalsIgnoreCase("admin")
                || username.equalsIgnoreCase("administrator")
                || username.equalsIgnoreCase("system")) {
            activity.showMessage(String.format(
                    activity.getString(R.string.friend_block_activity_no_permission_put),
                    username));
        } else {
            // The overlay stays up until FriendBlockCallback gets status 105 and refreshList hides
            // it.
            activity.getProgressOverlay().show();
            new ActionListTask(activity.actionCallback, 105, ListAction.ADD)
                    .execute(new String[] {username});
        }
    }
}
