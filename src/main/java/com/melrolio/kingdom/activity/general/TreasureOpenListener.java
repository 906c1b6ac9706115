/*
 * Opens the treasure list when an empty equipment slot is clicked. The result is handled like
 * every other in GeneralActivity: RESULT_OK reloads all data, anything else redraws.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.treasure.TreasureActivity;

final class TreasureOpenListener implements View.OnClickListener {
	private GeneralActivity activity;
	
	TreasureOpenListener(GeneralActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
        activity.startActivityForResult(new Intent(activity.context, TreasureActivity.class),
        		8388625);
    }
}
