/*
 * Fetches nearby zones from ServerApi on a worker thread and hands the response to the handler as
 * message 133.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.ServerApi;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CiLoadTask extends MessageTask {
    public CiLoadTask(ResponseHandler handler) {
        super(handler, 133);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return ServerApi.fetchNearbyZones();
    }
}
