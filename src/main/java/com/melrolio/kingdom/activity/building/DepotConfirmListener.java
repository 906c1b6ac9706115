/*
 * Dialog click listener that reports a finished depot upgrade by calling onUpgradeDone on the
 * handler's activity.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

final class DepotConfirmListener implements View.OnClickListener {
    private DepotMessageHandler handler;

    DepotConfirmListener(DepotMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.activity.onUpgradeDone();
    }
}
