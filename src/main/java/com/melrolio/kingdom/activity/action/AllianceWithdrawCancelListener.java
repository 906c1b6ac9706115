/*
 * Closes the command screen without setting a result; it is used when the coin count is 20 or
 * fewer.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class AllianceWithdrawCancelListener implements View.OnClickListener{
	private CommandActivity activity;

	AllianceWithdrawCancelListener(CommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
