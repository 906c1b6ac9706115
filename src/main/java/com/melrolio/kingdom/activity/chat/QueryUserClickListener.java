/*
 * Looks up the selected user. It shows the progress overlay, then starts two tasks for
 * template.selectedUser: one reports to the template's responseHandler, and AllianceByNameTask is
 * given no handler.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.alliance.AllianceByNameTask;
import com.melrolio.kingdom.task.alliance.AllianceLookupTask;

/**
 * 查询用户的监听器
 */
final class QueryUserClickListener implements View.OnClickListener {

    private ChatSubAcvitityTemplate template;

    QueryUserClickListener(ChatSubAcvitityTemplate controller) {
        this.template = controller;
    }

    @Override
    public final void onClick(View v) {
        template.getProgressOverlay().show();
        new AllianceLookupTask(template.responseHandler).execute(new String[]{template.selectedUser});
        new AllianceByNameTask().execute(new String[]{template.selectedUser});
    }
}
