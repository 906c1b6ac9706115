/*
 * Fetches the full task list via TaskActions on a worker thread; the handler receives it as
 * message 67.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskActions;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class ResourceAllTask extends MessageTask {
    public ResourceAllTask(ResponseHandler handler) {
        super(handler, 67);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return TaskActions.getTaskList();
    }
}
