/*
 * Reserves a slot by name and type through GameRequests off the main thread and posts the result
 * to the handler as message 4.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class StringIntLookupTask extends MessageTask {
    public StringIntLookupTask(ResponseHandler handler) {
        super(handler, 4);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        final String name = (String) args[0];
        // The type must be a non-null Integer.
        final int type = (Integer) args[1];

        return GameRequests.reserveSlot(name, type);
    }
}
