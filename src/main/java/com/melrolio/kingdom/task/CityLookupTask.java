package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

/**
 * Runs a task detail request off the UI thread and posts the result to the handler as message 64.
 */
public final class CityLookupTask extends MessageTask {
    public CityLookupTask(ResponseHandler handler) {
        super(handler, 64);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The caller must pass an Integer array; only the first element is used.
        final Integer[] args = (Integer[])params;

        return TaskRequests.fetchTaskDetail(args[0]);
    }
}
