package com.melrolio.kingdom.activity.shop;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

/**
 * Requests a data refresh and closes the current activity.
 */
final class CloseClickListener implements View.OnClickListener {
	
	/**
	 * The verify handler's activity is finished after the refresh request.
	 */
	private PurchaseVerifyHandler activity;

    CloseClickListener(PurchaseVerifyHandler activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {

    	// request a data refresh
    	GameState.refreshData(1);

		activity.activity.finish();
	}
}
