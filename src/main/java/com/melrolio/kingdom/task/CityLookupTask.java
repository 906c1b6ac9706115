/*
 * Fetches one task's details by integer id in the background; the TaskRequests result reaches the
 * handler as message 64.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CityLookupTask extends MessageTask {
    public CityLookupTask(ResponseHandler handler) {
        super(handler, 64);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Only the first element, an Integer, is used.
        return TaskRequests.fetchTaskDetail((Integer) params[0]);
    }
}
