/*
 * Fetches city info for a client id and a version given as text, posting the reply to the handler
 * as message 150.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.ServerApi;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class StringIntArrayTask extends MessageTask {
    public StringIntArrayTask(ResponseHandler handler) {
        super(handler, 150);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = params;
        final String clientId = (String) args[0];
        // The version arrives as a String and is parsed as decimal: "12" becomes 12, while null or
        // "v12" throws NumberFormatException.
        final int version = Integer.valueOf((String) args[1]);

        return ServerApi.fetchCityInfo(clientId, version);
    }
}
