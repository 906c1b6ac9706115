/*
 * Requests one task's result by id off the main thread and posts it to the handler as message 256;
 * only the first element is read.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CzLookupTask extends MessageTask {
    public CzLookupTask(ResponseHandler handler) {
        super(handler, 256);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Integer taskId = (Integer) params[0];

        return TaskRequests.requestTaskResult(taskId);
    }
}
