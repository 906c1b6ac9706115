/*
 * Click handler that shows the progress overlay on the activity held by the given
 * ActionsListNetworkHandler. It then starts a CiLoadTask that reports to that activity's callback
 * and calls GameState.refreshData with 7.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.task.CiLoadTask;

final class ExecuteClickListener implements View.OnClickListener {
    private ActionsListNetworkHandler activity;

    ExecuteClickListener(ActionsListNetworkHandler activity) {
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
