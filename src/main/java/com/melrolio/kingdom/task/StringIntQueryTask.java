/*
 * Fetches city info just as StringIntArrayTask does, but reports as message 134 and needs a
 * String[] argument array.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.ServerApi;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class StringIntQueryTask extends MessageTask {
    public StringIntQueryTask(ResponseHandler handler) {
        super(handler, 134);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A plain Object[] argument array fails this cast even if it holds only Strings.
        final String[] args = (String[])params;
        final String clientId = args[0];
        final int version = Integer.valueOf(args[1]);

        return ServerApi.fetchCityInfo(clientId, version);
    }
}
