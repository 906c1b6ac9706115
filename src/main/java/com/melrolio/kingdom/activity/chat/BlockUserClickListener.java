/*
 * Handles the block button for the chat template's selectedUser, following the add-friend flow
 * with the two lists swapped. It refuses when the block list holds 50 names, when the user is
 * already a friend, or when the name is admin, administrator or system in any letter case.
 * Otherwise it sends a block ADD request tagged 105 to the template's responseHandler.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.task.alliance.ActionListTask;
import com.melrolio.kingdom.task.alliance.ListAction;

final class BlockUserClickListener implements View.OnClickListener {

    private ChatSubAcvitityTemplate template;

    BlockUserClickListener(ChatSubAcvitityTemplate controller) {
        this.template = controller;
    }

    @Override
    public final void onClick(View v) {
        // This is the same limit of 50 as the friend list: a size of 50 refuses, and 49 allows.
        if (FriendManager.getBlockList().size() >= 50) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_no_permission_put),
                                     template.getString(R.string.friend_block_activity_btn_block)));
            return;
        }

        // Friends are not blocked here; the message names the user and the friend list.
        if (FriendManager.getFriendList().contains(template.selectedUser)) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_already_exist),
                                     template.selectedUser,
                                     template.getString(R.string.friend_block_activity_btn_friend)));
        } else if (template.selectedUser.equalsIgnoreCase("admin") ||
                template.selectedUser.equalsIgnoreCase("administrator") ||
                template.selectedUser.equalsIgnoreCase("system")) {
            template.showMessage(String.format(template.getString(R.string.friend_block_activity_no_permission_put), template.selectedUser));
        } else {
            new ActionListTask(template.responseHandler, 105, ListAction.ADD)
                    .execute(new String[]{template.selectedUser});
        }
    }
}
