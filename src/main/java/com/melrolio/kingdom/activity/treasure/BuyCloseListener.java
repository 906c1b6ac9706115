/*
 * Dialog click handler for BuyCallback: refreshes game data with code 33, then finishes the buy
 * activity reached through the callback's activity field.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class BuyCloseListener implements View.OnClickListener {
    private BuyCallback callback;

    BuyCloseListener(BuyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
    	GameState.refreshData(33);
        callback.activity.finish();
    }
}
