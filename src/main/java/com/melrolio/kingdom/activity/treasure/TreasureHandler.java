package com.melrolio.kingdom.activity.treasure;

import android.os.Handler;
import android.os.Message;

/**
 * Message 81 shows the update notice and then reloads.
 */
final class TreasureHandler extends Handler {
    private TreasureActivity activity;

    TreasureHandler(TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 81:
            activity.showUpdateNotice();
            activity.onRefresh();
            break;
        }

        // The base handler runs after every message, including 81.
        super.handleMessage(msg);
    }
}
