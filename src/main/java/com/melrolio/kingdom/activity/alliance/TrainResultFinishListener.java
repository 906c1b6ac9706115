/*
 * Click handler that sets RESULT_OK on the training activity and finishes it, so a caller that
 * started it for a result receives that code.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

final class TrainResultFinishListener implements View.OnClickListener {
	private AllianceTrainActivity activity;

	TrainResultFinishListener(AllianceTrainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
