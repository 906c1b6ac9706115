/*
 * Claims the reward for one task id in the background and posts the reply to the handler as
 * message 66.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskActions;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class ResourceByIdTask extends MessageTask {
    public ResourceByIdTask(ResponseHandler handler) {
        super(handler, 66);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A null id throws here, before any request.
        final int taskId = (Integer) params[0];

        return TaskActions.claimReward(taskId);
    }
}
