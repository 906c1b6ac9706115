/*
 * Sends a march from one unit to another in the background and hands the server reply to the
 * handler as message 20.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class AyPairTask extends MessageTask {
    public AyPairTask(ResponseHandler handler) {
        super(handler, 20);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = params;
        // Element order is source then target, both non-null Integers.
        final int fromUnitId = (Integer) args[0];
        final int toUnitId = (Integer) args[1];

        return GameRequests.sendMarch(fromUnitId, toUnitId);
    }
}
