/*
 * Logs in through AccountRequests with three strings on a worker thread and hands the response to
 * the handler as message 85.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.AccountRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class StringTripleTask extends MessageTask {
    public StringTripleTask(ResponseHandler handler) {
        super(handler, 85);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        // Order is service name, hash, then auth token; each must be a String or null.
        final String serviceName = (String) args[0];
        final String fidelityHash = (String) args[1];
        final String authToken = (String) args[2];

        return AccountRequests.login(serviceName, fidelityHash, authToken);
    }
}
