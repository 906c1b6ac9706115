package com.melrolio.kingdom.activity.map;

import android.os.Message;

import com.melrolio.kingdom.protocol.net.response.ListResponse4;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

/**
 * Handles map data responses for MapActivity.
 */
final class MapActivityHandler extends ResponseHandler {

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            // Message 17 carries the spot list; the overlay is hidden on success and failure.
            case 17:
                activity.getProgressOverlay().hide();
                ListResponse4 response = (ListResponse4)message.obj;
                // A null response has no message to show.
                if ((response == null) || (response.code != 0)) {
                    if (response != null) {
                        activity.showMessage(response.message);
                    }
                } else {
                    activity.mapView.setData(response.spots);
                    // Item 24 is taken as the centre spot, so the list needs at least 25 entries.
                    activity.centreItem = (SpotInfo)response.spots.get(24);
                }
                break;
        }

        // Every message is also passed to the base handler.
        super.handleMessage(message);
    }

    private MapActivity activity;

    MapActivityHandler(MapActivity activity) {
        this.activity = activity;
    }
}
