/*
 * Confirms an alliance withdraw by finishing the command screen with result code 200709, the same
 * code the ordinary withdraw confirm uses.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class AllianceWithdrawConfirmListener implements View.OnClickListener {
	private CommandActivity activity;

	AllianceWithdrawConfirmListener(CommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.setResult(200709);
		this.activity.finish();
	}
}
