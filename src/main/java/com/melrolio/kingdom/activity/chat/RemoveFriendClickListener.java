/*
 * Removes template.selectedUser from the friend list at once. It sends a REMOVE request tagged
 * 103, the id ChatResponseHandler logs as a friend removal.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.alliance.CommandListTask;
import com.melrolio.kingdom.task.alliance.ListCommand;

final class RemoveFriendClickListener implements View.OnClickListener {

    private ChatSubAcvitityTemplate template;

    RemoveFriendClickListener(ChatSubAcvitityTemplate controller) {
        this.template = controller;
    }

    @Override
    public final void onClick(View v) {
        new CommandListTask(template.responseHandler, 103, ListCommand.REMOVE).execute(new String[]{template.selectedUser});
    }
}
