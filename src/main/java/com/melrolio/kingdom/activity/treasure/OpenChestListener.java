/*
 * Confirm-button handler for the chest dialog in the details activity: it shows the progress
 * overlay and sends the same EquipmentListTask request that non-chest items send directly.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.equipment.EquipmentListTask;

final class OpenChestListener implements View.OnClickListener {
    private TreausureDetailsActivity activity;

    OpenChestListener(TreausureDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getProgressOverlay().show();
        EquipmentListTask task = new EquipmentListTask(activity.networkCallback);
        task.execute(activity.treasureId);
    }
}
