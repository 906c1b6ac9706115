/*
 * Loads the rank list from GameRequests on a worker thread, which MessageTask then delivers to the
 * handler with message code 145.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class AyLoadTask extends MessageTask {
    public AyLoadTask(ResponseHandler handler) {
        super(handler, 145);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return GameRequests.listRanks();
    }
}
