/*
 * Confirms an ordinary withdraw by finishing the command screen with result code 200709.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class WithdrawConfirmListener implements View.OnClickListener{
	private CommandActivity activity;

	WithdrawConfirmListener(CommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.setResult(200709);
		this.activity.finish();
	}
}
