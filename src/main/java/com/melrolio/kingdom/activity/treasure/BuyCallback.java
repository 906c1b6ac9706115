/*
 * Handles network responses for BuyTreasureActivity. For response id 35 it shows the server
 * message in a dialog whose click handler refreshes game data and closes the activity.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class BuyCallback extends ActionCallback {
    final BuyTreasureActivity activity;
    
    BuyCallback(BuyTreasureActivity activity, DialogHost dialogHost,
            ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int anId, Response response) {
        // Only id 35 is handled here; any other id passes through the switch with no effect.
        switch (anId) {
        case 35:
        	activity.showDialog2(response.message, new BuyCloseListener(this));
            break;
        }
    }
}
