/*
 * Click handler that sets RESULT_OK on the activity held by the given AllianceSpeedUpTaskCallback
 * and then finishes it, so a caller that started it for a result receives RESULT_OK.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

final class ResultOkFinishListener implements View.OnClickListener {
	private AllianceSpeedUpTaskCallback activity;

	ResultOkFinishListener(AllianceSpeedUpTaskCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.setResult(Activity.RESULT_OK);
		activity.activity.finish();
	}
}
