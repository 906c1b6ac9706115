/*
 * Opens the detail screen for an equipped treasure, with the extra treasure_takeoff set to true.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;

final class TreasureDetailsListener implements View.OnClickListener {
	private GeneralActivity activity;
	/**
	 * Captured when the slot is drawn; each redraw installs a new listener with the current id.
	 */
	private final int treasureId;
	
	TreasureDetailsListener(GeneralActivity activity, int treasureId) {
		this.activity = activity;
		this.treasureId = treasureId;
	}
	
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.context, TreausureDetailsActivity.class);
        intent.putExtra("treasure_id", treasureId);
        intent.putExtra("treasure_takeoff", true);
        // GeneralActivity ignores the request code, so RESULT_OK reloads all data and any other
        // result redraws.
        activity.startActivityForResult(intent, 8388625);
    }
}
