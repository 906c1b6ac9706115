package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.task.alliance.CommandListTask;
import com.melrolio.kingdom.task.alliance.ListCommand;

final class AddFriendClickListener implements View.OnClickListener {

    private ChatSubAcvitityTemplate template;

    AddFriendClickListener(ChatSubAcvitityTemplate controller) {
        this.template = controller;
    }

    @Override
    public final void onClick(View v) {
        // A friend list that already holds 50 or more names refuses further additions before any
        // other check runs.
        if (FriendManager.getFriendList().size() >= 50) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_no_permission_put),
                                     template.getString(R.string.friend_block_activity_btn_friend)));
            return;
        }

        // A blocked user cannot be added as a friend until they are removed from the block list.
        if (FriendManager.getBlockList().contains(template.targetUserName)) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_already_exist),
                                     template.targetUserName,
                                     template.getString(R.string.friend_block_activity_btn_block)));
        } else if (template.targetUserName.equalsIgnoreCase("admin") ||
                template.targetUserName.equalsIgnoreCase("administrator") ||
                template.targetUserName.equalsIgnoreCase("system")) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_no_permission_put), template.targetUserName));
        } else {
            // The add request is sent only after all the local checks pass, under message id 102.
            new CommandListTask(template.callback, 102, ListCommand.ADD)
                    .execute(new String[]{template.targetUserName});
        }
    }
}
