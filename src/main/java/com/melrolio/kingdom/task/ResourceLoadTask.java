/*
 * Fetches task status through TaskActions off the main thread; MessageTask posts the response to
 * the handler as message 65.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskActions;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class ResourceLoadTask extends MessageTask {
    public ResourceLoadTask(ResponseHandler handler) {
        super(handler, 65);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return TaskActions.getTaskStatus();
    }
}
