/*
 * Removes the block-list entry named in the activity's selectedBlock. It shows the progress
 * overlay first, then sends a REMOVE request tagged 112 to the activity's actionCallback.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.task.alliance.ActionListTask;
import com.melrolio.kingdom.task.alliance.ListAction;

final class BlockListItemClickListener implements View.OnClickListener {

    private FriendBlockActivity activity;

    BlockListItemClickListener(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getProgressOverlay().show();
        new ActionListTask(activity.actionCallback, 112, ListAction.REMOVE).execute(new String[]{activity.selectedBlock});
    }
}
