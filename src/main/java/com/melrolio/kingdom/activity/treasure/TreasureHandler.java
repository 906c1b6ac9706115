package com.melrolio.kingdom.activity.treasure;

import android.os.Handler;
import android.os.Message;

/**
 * Message 81 marks the grid for a refresh on the next start and then reloads.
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
            TreasureActivity.access$100(activity);
            activity.onRefresh();
            break;
        }

        // The base handler runs after every message, including 81.
        super.handleMessage(msg);
    }
}
