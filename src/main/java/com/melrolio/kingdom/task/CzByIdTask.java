/*
 * Requests the task list for a building id in the background; unlike most tasks here, the caller
 * chooses the message code the handler receives.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CzByIdTask extends MessageTask {
    public CzByIdTask(ResponseHandler handler, int category) {
        super(handler, category);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final int buildingId = (Integer) params[0];

        return TaskRequests.requestTaskList(buildingId);
    }
}
