/*
 * Click handler that finishes the activity behind the given MinesDetailCallback after setting
 * result code 65537 for the calling screen.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	private MinesDetailCallback activity;

	DialogDismissListener(MinesDetailCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.setResult(65537);
		activity.activity.finish();
	}
}
