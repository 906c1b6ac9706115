/*
 * Loads one troop's info from GameState on a worker thread and posts it to the handler as message
 * 7; a null first element throws on unboxing before the request.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class TaskQueueItemTask extends MessageTask {
    public TaskQueueItemTask(ResponseHandler handler) {
        super(handler, 7);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first element is the troop id.
        final int troopId = (Integer) params[0];
        return GameState.getTroopInfo(troopId);
    }
}
