/*
 * Runs on a Timer thread, so instead of touching views it posts message 131073 to the activity's
 * handler.
 */
package com.melrolio.kingdom.activity.chat;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

    private ChatMainActivity activity;

    RefreshTimerTask(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fires only when auto-refresh is on and at least 12000 ms have passed since
        // lastRefreshTime.
        if (activity.autoRefreshEnabled && System.currentTimeMillis() >= activity.lastRefreshTime + 12 * 1000) {
            activity.messageHandler.sendEmptyMessage(131073);
        }
    }
}
