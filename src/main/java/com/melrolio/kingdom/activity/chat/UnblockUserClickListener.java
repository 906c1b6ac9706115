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
        // This unblock request uses message id 105, the same id as adding to the block list.
        new ActionListTask(template.callback, 105, ListAction.REMOVE)
                .execute(new String[]{template.targetUserName});
    }
}
