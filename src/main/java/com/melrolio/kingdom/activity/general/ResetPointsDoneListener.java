/*
 * Closes the reset screen after the server confirms the reset.
 */
package com.melrolio.kingdom.activity.general;

import android.app.Activity;
import android.view.View;

final class ResetPointsDoneListener implements View.OnClickListener {
	private ResetPointsRequestHandler handler;
	
	ResetPointsDoneListener(ResetPointsRequestHandler handler) {
		this.handler = handler;
	}
	
    @Override
    public final void onClick(View v) {
    	// RESULT_OK makes GeneralActivity reload all data rather than redraw from stale values.
    	handler.activity.setResult(Activity.RESULT_OK);
    	handler.activity.finish();
    }
}
