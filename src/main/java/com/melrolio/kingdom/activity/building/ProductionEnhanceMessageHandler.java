/*
 * Handles production enhance responses. For code 20 it requests a game-data refresh with code 2,
 * then shows the server message in a dialog. Confirming the dialog ends the activity with
 * RESULT_OK. Any other code is ignored.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class ProductionEnhanceMessageHandler extends ActionCallback {
    /**
     * Read by ProductionEnhanceClickListener to set the result and finish.
     */
    final ProductionEnhanceActivity activity;

    ProductionEnhanceMessageHandler(ProductionEnhanceActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int message, Response response) {
        switch (message) {
            case 20:
                GameState.refreshData(2);
                activity.showDialog2(response.message, new ProductionEnhanceClickListener(this));
                break;
        }
    }
}
