/*
 * Dialog button listener for the speed-up screen: it sets RESULT_OK on the activity held by
 * SpeedUpCallback and then finishes that activity.
 */
package com.melrolio.kingdom.activity.task;

import android.view.View;

import com.melrolio.kingdom.views.ActivityTemplate;

final class ResultOkClickListener implements View.OnClickListener {

	private SpeedUpCallback callback;
	
    ResultOkClickListener(SpeedUpCallback callback) {
        this.callback = callback;
    }
    
	@Override
	public void onClick(View v) {
		callback.activity.setResult(ActivityTemplate.RESULT_OK);
		callback.activity.finish();
	}
}
