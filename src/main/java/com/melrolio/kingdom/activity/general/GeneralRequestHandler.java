/*
 * Routes server replies for GeneralActivity by command number. Command 132 shows the overlay and
 * runs EquipmentAllTask again with the activity's own handler, so its reply returns here. Command
 * 80 redraws the screen through initViews. All other commands are ignored here.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.equipment.EquipmentAllTask;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class GeneralRequestHandler extends ActionCallback {
    private GeneralActivity activity;

    /**
     * GeneralActivity passes itself as all three arguments; the two hosts go to ActionCallback.
     */
    GeneralRequestHandler(GeneralActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int cmd, Response response) {
        switch (cmd) {
            case 132:
                activity.getProgressOverlay().show();
                new EquipmentAllTask(activity.requestHandler).execute();
                break;
            case 80:
                activity.initViews();
                break;
            default:
        }
    }
}
