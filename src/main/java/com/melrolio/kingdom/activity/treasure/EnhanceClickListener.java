/*
 * Click handler that starts an enhance request: it shows the progress overlay and runs a
 * TreasureIntTask with the activity's current treasure key, reporting to the activity's callback.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.task.treasure.TreasureIntTask;

final class EnhanceClickListener implements View.OnClickListener {
    private TreasureEnhanceActivity activity;

    EnhanceClickListener(TreasureEnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getProgressOverlay().show();
        TreasureIntTask task = new TreasureIntTask(activity.callback);
        task.execute(activity.treasureId);
    }
}
