/*
 * Loads one detail record by integer id in the background and posts it to the handler as message
 * 39.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class ByIdQueryTask extends MessageTask {
    public ByIdQueryTask(ResponseHandler handler) {
        super(handler, 39);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Unboxing a null first element throws.
        int qid = (Integer) params[0];

        // Elements after the first are ignored.
        return GameRequests.loadDetail(qid);
    }
}
