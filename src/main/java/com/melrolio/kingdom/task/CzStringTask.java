/*
 * Runs a name check through TaskRequests on a worker thread and reports the result to the handler
 * as message 117.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TaskRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CzStringTask extends MessageTask {
    public CzStringTask(ResponseHandler handler) {
        super(handler, 117);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        // Expects a Boolean followed by three Strings; a null first element throws on unboxing,
        // while null Strings are passed on as they are.
        final boolean safeRename = (Boolean) args[0];
        final String lastTokenName = (String) args[1];
        final String tokenNamePrototype = (String) args[2];
        final String displayName = (String) args[3];

        return TaskRequests.requestNameCheck(safeRename, lastTokenName, tokenNamePrototype, displayName);
    }
}
