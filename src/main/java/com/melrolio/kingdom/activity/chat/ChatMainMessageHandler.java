/*
 * Runs the periodic chat sync on the handler's thread. Message 131073, posted by RefreshTimerTask,
 * starts an AllianceSyncTask and records the time, so the timer waits another 12 seconds.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.task.alliance.AllianceSyncTask;
import com.melrolio.kingdom.logging.Logger;

final class ChatMainMessageHandler extends Handler {

    private ChatMainActivity activity;

    ChatMainMessageHandler(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 131073:
                Logger.info("ON_LOOP_GET_ALL_MSG");
                // The flag is set again after each msgId 96 success, so the overlay appears only
                // on the first sync after it.
                if (activity.showProgressOnRefresh) {
                    activity.getProgressOverlay().show();
                    activity.showProgressOnRefresh = false;
                }
                new AllianceSyncTask(activity.callback).execute();
                activity.lastRefreshTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
