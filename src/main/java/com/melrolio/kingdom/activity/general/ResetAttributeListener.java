/*
 * Handles confirmation in the attribute-reset dialog: it shows the overlay and runs
 * EquipmentByIdTask with argument 2 through ResetPointsActivity's handler, which deals with the
 * reply.
 */
package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.equipment.EquipmentByIdTask;

final class ResetAttributeListener implements View.OnClickListener {
	private ResetPointsActivity activity;
	
	ResetAttributeListener(ResetPointsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
        activity.getProgressOverlay().show();
        new EquipmentByIdTask(activity.requestHandler).execute(2);
    }
}
