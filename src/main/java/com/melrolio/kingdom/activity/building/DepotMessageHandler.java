/*
 * Handles depot action responses. For code 73 it first requests a game-data refresh with code 5.
 * It then shows the server's message in a dialog whose button calls the activity's onUpgradeDone.
 * Any other code does nothing here.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class DepotMessageHandler extends ActionCallback {
    /**
     * Package-visible so DepotConfirmListener can reach the activity.
     */
    final DepotActivity activity;

    DepotMessageHandler(DepotActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int message, Response response) {
        switch (message) {
            case 73:
                GameState.refreshData(5);
                activity.showDialog2(response.message, new DepotConfirmListener(this));
                break;
        }
    }
}
