/*
 * Click listener that calls GameState.refreshData(1) and then finishes the cityActivity held by
 * the owning ShopHandler.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class FinishClickListener implements View.OnClickListener {

	private ShopHandler owner;

	FinishClickListener(ShopHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		GameState.refreshData(1);
		this.owner.cityActivity.finish();
	}
}
