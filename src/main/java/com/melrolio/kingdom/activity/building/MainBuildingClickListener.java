/*
 * Dialog click listener that closes the main building activity held by its
 * MainBuildingMessageHandler.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

final class MainBuildingClickListener implements View.OnClickListener {
    private MainBuildingMessageHandler handler;

    MainBuildingClickListener(MainBuildingMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.mainBuildingActivity.finish();
    }
}
