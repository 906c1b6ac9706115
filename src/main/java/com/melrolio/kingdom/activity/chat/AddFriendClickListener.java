/*
 * Handles the add-friend button for the user held in the chat template's selectedUser. It refuses
 * in three cases and shows a formatted message: the friend list already holds 50 names, the user
 * is on the block list, or the name is a reserved account. Otherwise it sends a friend ADD request
 * tagged 102 to the template's responseHandler.
 */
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
        // At 50 entries the request is refused, while 49 still lets it through.
        if (FriendManager.getFriendList().size() >= 50) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_no_permission_put),
                                     template.getString(R.string.friend_block_activity_btn_friend)));
            return;
        }

        // A blocked user is not added as a friend here; the message names the user and the block
        // list.
        if (FriendManager.getBlockList().contains(template.selectedUser)) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_already_exist),
                                     template.selectedUser,
                                     template.getString(R.string.friend_block_activity_btn_block)));
        } else if (template.selectedUser.equalsIgnoreCase("admin") ||
                template.selectedUser.equalsIgnoreCase("administrator") ||
                template.selectedUser.equalsIgnoreCase("system")) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_no_permission_put), template.selectedUser));
        } else {
            new CommandListTask(template.responseHandler, 102, ListCommand.ADD)
                    .execute(new String[]{template.selectedUser});
        }
    }
}
