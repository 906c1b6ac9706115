/*
 * Connects to Buzz with an auth scheme string in the background and posts the result to the
 * handler as message 150.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class StringQueryTask extends MessageTask {
    public StringQueryTask(ResponseHandler handler) {
        super(handler, 150);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[])params;
        // Only the first element is used.
        final String buzzAuthScheme = (String) args[0];

        return GameRequests.connectBuzz(buzzAuthScheme);
    }
}
