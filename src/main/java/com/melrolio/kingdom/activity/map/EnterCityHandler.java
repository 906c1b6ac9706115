/*
 * Handles the server reply to an enter-city request from EnterCityActivity. It hides the progress
 * overlay, and for each recognised message id it may call GameState.refreshData with an
 * id-specific argument. It then shows the reply text in a dialog whose button listener ends the
 * activity. Those listeners read the activity field back through this handler. Ids 84 and 135 end
 * the activity with RESULT_OK (-1), and the other listed ids end it with result 1502, so the
 * caller can tell the two outcomes apart. Id 84 is the only listed case that does not refresh game
 * state.
 */
package com.melrolio.kingdom.activity.map;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class EnterCityHandler extends ActionCallback {

    @Override
    public final void onResponse(int messageId, Response response) {
        // The overlay is hidden before the switch, so it goes away even when the id is
        // unrecognised and no dialog is shown.
        activity.getProgressOverlay().hide();
        switch(messageId) {
            case 16:
                GameState.refreshData(5);
                activity.showDialog2(response.message, new ExitAfterCity16Listener(this));
                break;

            case 69:
                GameState.refreshData(5);
                activity.showDialog2(response.message, new ExitAfterCity69Listener(this));
                break;

            case 84:
                activity.showDialog2(response.message, new ExitWithOkCity84Listener(this));
                break;

            case 135:
                GameState.refreshData(1);
                activity.showDialog2(response.message, new ExitWithOkCity135Listener(this));
                break;

            case 136:
                GameState.refreshData(3);
                activity.showDialog2(response.message, new ExitAfterCity136Listener(this));
                break;

            case 137:
                GameState.refreshData(1);
                activity.showDialog2(response.message, new ExitAfterCity137Listener(this));
                break;

            case 145:
                GameState.refreshData(5);
                activity.showDialog2(response.message, new ExitAfterCity145Listener(this));
                break;

            case 146:
                GameState.refreshData(1);
                activity.showDialog2(response.message, new ExitAfterCity146Listener(this));
                break;

            // Unlisted message ids show nothing and leave the activity open.
            default:
                break;
        }
    }

    /**
     * Package-private so that the dialog listeners built below can set the result on the activity
     * and finish it.
     */
    final EnterCityActivity activity;

    EnterCityHandler(EnterCityActivity activity, DialogHost dialog, ProgressOverlayHost progress) {
        super(dialog, progress);
        this.activity = activity;
    }
}
