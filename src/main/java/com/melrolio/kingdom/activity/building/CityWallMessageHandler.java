/*
 * Sends the city wall screen's action responses to its activity. Code 33 redraws the trap grid
 * from MilitaryManager. Code 34 shows the response message in a dialog whose button shows the
 * overlay and refreshes data. Any other code is ignored.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CityWallMessageHandler extends ActionCallback {
    /**
     * Package-visible so CityWallClickListener can reach the activity's progress overlay.
     */
    final CityWallActivty activity;

    CityWallMessageHandler(CityWallActivty cityWallActivity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        activity = cityWallActivity;
    }

    @Override
    public final void onResponse(int message, Response response) {
        switch (message) {
            case 33:
                activity.showBuildings(MilitaryManager.getTrapGrid());
                break;
            case 34:
                activity.showDialog2(response.message, new CityWallClickListener(this));
                break;
        }
    }
}
