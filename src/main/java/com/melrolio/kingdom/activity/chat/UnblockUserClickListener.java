/*
 * Takes template.selectedUser off the block list by sending a REMOVE request tagged 112, the same
 * id BlockListItemClickListener uses. It does not show the progress overlay.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.alliance.ActionListTask;
import com.melrolio.kingdom.task.alliance.ListAction;

final class UnblockUserClickListener implements View.OnClickListener {

    private ChatSubAcvitityTemplate template;

    UnblockUserClickListener(ChatSubAcvitityTemplate controller) {
        this.template = controller;
    }

    @Override
    public final void onClick(View v) {
        new ActionListTask(template.responseHandler, 112, ListAction.REMOVE)
                .execute(new String[]{template.selectedUser});
    }
}
