/*
 * Closes the battle screen with result code 2101, the same code its cancel and result-close
 * listeners set.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class BattleActivityCloseListener implements	View.OnClickListener {
	private BattleActivity activity;

	BattleActivityCloseListener(BattleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.setResult(2101);
		this.activity.finish();
	}
}
