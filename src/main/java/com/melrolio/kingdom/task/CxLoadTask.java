/*
 * Loads the trap grid from MilitaryManager on a worker thread and posts the reply to the handler
 * as message 33.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CxLoadTask extends MessageTask {
    public CxLoadTask(ResponseHandler handler) {
        super(handler, 33);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return MilitaryManager.loadTrapGrid();
    }
}
