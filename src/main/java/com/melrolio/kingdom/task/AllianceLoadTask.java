/*
 * Asks AccountRequests for the account list on a worker thread; MessageTask then posts that result
 * to the handler under message code 36.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.AccountRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class AllianceLoadTask extends MessageTask {
    public AllianceLoadTask(ResponseHandler handler) {
        super(handler, 36);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return AccountRequests.listAccounts();
    }
}
