/*
 * Closes the command screen without setting a result; it is used when the city's coins are 20 or
 * fewer.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class WithdrawCancelListener implements View.OnClickListener{
	private CommandActivity activity;

	WithdrawCancelListener(CommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
