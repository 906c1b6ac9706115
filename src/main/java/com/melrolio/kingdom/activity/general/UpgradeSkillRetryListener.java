/*
 * Runs when the command-131 dialog button is pressed.
 */
package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.equipment.EquipmentAllTask;

final class UpgradeSkillRetryListener implements View.OnClickListener {
	private UpgradeSkillRequestHandler handler;
	
	UpgradeSkillRetryListener(UpgradeSkillRequestHandler handler) {
		this.handler = handler;
	}
	
    @Override
    public final void onClick(View v) {
    	handler.activity.getProgressOverlay().show();
        // Uses the activity's handler, so the command-80 reply reaches initViews and refreshes the
        // level and point values.
        new EquipmentAllTask(handler.activity.requestHandler).execute();
    }
}
