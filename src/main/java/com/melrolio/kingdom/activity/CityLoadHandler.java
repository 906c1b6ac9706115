/*
 * Handles successful city-loading steps for CityActivity. Code 1 shows the progress overlay and
 * starts a CityInfoLoadTask on GameState's current city, which reports to the activity's
 * cityCallback. Code 2 tells the activity that kingdom info has loaded, and other codes do nothing
 * here.
 */
package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.task.CityInfoLoadTask;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CityLoadHandler extends ActionCallback {
    private CityActivity activity;

    CityLoadHandler(CityActivity activity,
                    DialogHost showDialogInfo,
                    ProgressOverlayHost progressOverlayHost) {
        super(showDialogInfo, progressOverlayHost);
        this.activity = activity;
    }


    @Override
    public final void onSuccess(int code, Response response) {
        switch (code) {
            case 1:
                // The overlay is shown before the task starts, so it covers the asynchronous load.
                this.activity.getProgressOverlay().show();
                new CityInfoLoadTask(activity.cityCallback)
                        .execute(new CityDetailUnit[]{GameState
                                .getCurrentCity()});
                break;
            case 2:
                this.activity.onKingdomInfoLoaded();
                break;
        }
    }
}
