package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.KingdomInfo;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.logging.Logger;

/**
 * Loads kingdom info in the background and posts the result to the handler as message 1.
 */
public final class KingdomInfoLoadTask extends MessageTask {
    public KingdomInfoLoadTask(ResponseHandler handler) {
        super(handler, 1);
    }

    /**
     * Holds isLoadingKingdomInfo true for the duration of the call and always sends one broadcast,
     * even on failure.
     */
    private static KingdomInfo loadKingdomInfo() {
        KingdomInfo kingdomInfo = null;
        GameState.isLoadingKingdomInfo = true;
        // A caught failure broadcasts the error action instead of the loaded action.
        boolean failed = false;
        try {
            kingdomInfo = GameState.getTaskQueue();
        } catch (Exception e) {
            Logger.error("catch exception:" + e);
            failed = true;
        } finally {
            // Cleared in finally so a failure cannot leave the loading flag stuck on.
            GameState.isLoadingKingdomInfo = false;
            Intent loadEnd = new Intent(failed
                    ? "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO"
                    : "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
            Kingdom.application.getApplicationContext().sendBroadcast(loadEnd);
        }

        return kingdomInfo;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadKingdomInfo();
    }
}
