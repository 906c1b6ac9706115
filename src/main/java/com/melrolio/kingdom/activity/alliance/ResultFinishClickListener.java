/*
 * Click listener that sets result code 196613 on the upgrade-detail activity, reached through the
 * callback's activity field. The result is set before finish() is called.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class ResultFinishClickListener implements View.OnClickListener {

	private AllianceUpgradeDetailCallback activity;

	ResultFinishClickListener(AllianceUpgradeDetailCallback activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View source) {
		this.activity.activity.setResult(196613);
		this.activity.activity.finish();
	}
}
