/*
 * Click handler that shows the progress overlay on the handler's activity and starts a CiLoadTask
 * reporting to its callback. It then calls GameState.refreshData with 7, the same steps as
 * ExecuteClickListener.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.task.CiLoadTask;

final class RetryClickListener implements View.OnClickListener {
    private ActionsListNetworkHandler activity;

    RetryClickListener(ActionsListNetworkHandler activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger.info("on click");
        activity.activity.getProgressOverlay().show();
        new CiLoadTask(activity.activity.callback).execute();
        GameState.refreshData(7);
    }

}
