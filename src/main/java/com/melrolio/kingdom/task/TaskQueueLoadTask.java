package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;

/**
 * Loads army info with no handler, so its only visible outcome is the broadcast.
 */
public final class TaskQueueLoadTask extends MessageTask {
    /**
     * Because the handler is null, message 5 is never sent.
     */
    public TaskQueueLoadTask() {
        super(null, 5);
    }

    /**
     * Sets isLoadingTaskInfo for the duration of the call and always broadcasts either the loaded
     * action or the error action.
     */
    private static Response loadTaskQueue() {
        GameState.isLoadingTaskInfo = true;
        Response response = null;
        // A caught failure broadcasts the error action instead of the loaded action.
        boolean failed = false;
        try {
            response = GameState.getArmyInfo();
        } catch (RuntimeException e) {
            Logger.error("catch exception:" + e);
            failed = true;
        } finally {
            GameState.isLoadingTaskInfo = false;
            Intent loadEnd = new Intent(failed
                    ? "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO"
                    : "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
            Kingdom.application.getApplicationContext().sendBroadcast(loadEnd);
        }

        return response;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadTaskQueue();
    }
}
