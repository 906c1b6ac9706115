/*
 * Searches players by a filter string in the background and delivers the matches to the handler as
 * message 121.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class StringArrayQueryTask extends MessageTask {
    public StringArrayQueryTask(ResponseHandler handler) {
        super(handler, 121);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Only the first element is read.
        final String filterString = (String) params[0];

        return GameRequests.searchPlayer(filterString);
    }
}
