/*
 * Handles confirmation in the skill-reset dialog: it shows the overlay and runs EquipmentByIdTask
 * with argument 1, so the reply reaches the reset screen's handler.
 */
package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.equipment.EquipmentByIdTask;

final class ResetSkillListener implements View.OnClickListener {
	private ResetPointsActivity activity;
	
	ResetSkillListener(ResetPointsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
        activity.getProgressOverlay().show();
        new EquipmentByIdTask(activity.requestHandler).execute(1);
    }
}
