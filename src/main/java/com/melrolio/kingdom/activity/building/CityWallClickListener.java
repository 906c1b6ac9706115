/*
 * Click listener for the city wall result dialog. It shows the owning activity's progress overlay
 * and then requests a game-data refresh with code 5.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class CityWallClickListener implements View.OnClickListener {
    private CityWallMessageHandler handler;

    CityWallClickListener(CityWallMessageHandler h) {
        handler = h;
    }

    @Override
    public final void onClick(View v) {
        handler.activity.getProgressOverlay().show();
        GameState.refreshData(5);
    }
}
