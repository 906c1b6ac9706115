/*
 * Android Handler that asks its BarracksActivity to refresh when it gets message code 81. Every
 * message, including 81, is then passed on to the base Handler.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Handler;
import android.os.Message;

final class BarracksHandler extends Handler {

    private BarracksActivity activity;

    BarracksHandler(BarracksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message m) {
        if (m.what == 81) {
            activity.onRefresh();
        }
        super.handleMessage(m);
    }
}
