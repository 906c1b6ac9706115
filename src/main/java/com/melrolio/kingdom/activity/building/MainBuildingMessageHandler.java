/*
 * Handles main building action responses. For code 260 it requests a game-data refresh with code
 * 1, then shows the response message in a dialog. Confirming that dialog finishes the main
 * building activity. Any other code is ignored.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MainBuildingMessageHandler extends ActionCallback {
    /**
     * Read by MainBuildingClickListener to finish the activity.
     */
    final MainBuildingActivity mainBuildingActivity;

    MainBuildingMessageHandler(MainBuildingActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.mainBuildingActivity = activity;
    }

    @Override
    public final void onResponse(int message, Response response) {
        switch (message) {
            case 260:
                GameState.refreshData(1);
                mainBuildingActivity.showDialog2(response.message, new MainBuildingClickListener(this));
                break;
        }
    }
}
