/*
 * Routes replies of the friend and block list tasks back to FriendBlockActivity. Statuses 101 and
 * 104, used by the loads, call refreshList. Statuses 102, 103, 105 and 112 also call refreshList
 * and first log a success line.
 */
package com.melrolio.kingdom.activity.chat;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class FriendBlockCallback extends ActionCallback {
    private FriendBlockActivity activity;

    FriendBlockCallback(FriendBlockActivity activity, DialogHost dialogHost, ProgressOverlayHost progressHost) {
        // In FriendBlockActivity the same activity is passed for all three arguments.
        super(dialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int status, Response response) {
        // Any status not listed does nothing, so refreshList is not called and the overlay stays
        // shown. Listed values must match those passed when each task is built.
        switch (status) {
        case 101:
        case 104:
            activity.refreshList();
            break;
        case 102:
            Logger.logInfo("FriendBlockActivity", "Add to friend list success");
            activity.refreshList();
            break;
        case 103:
            Logger.logInfo("FriendBlockActivity", "Remove from friend list success");
            activity.refreshList();
            break;
        case 105:
            Logger.logInfo("FriendBlockActivity", "Add to block list success");
            activity.refreshList();
            break;
        case 112:
            Logger.logInfo("FriendBlockActivity", "Remove from block list success");
            activity.refreshList();
            break;
        }
    }
}
