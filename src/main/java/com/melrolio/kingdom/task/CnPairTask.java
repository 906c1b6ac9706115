/*
 * Fetches a page of trade records from TreasureData off the main thread and posts it to the
 * handler as message 116.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CnPairTask extends MessageTask {
    public CnPairTask(ResponseHandler handler) {
        super(handler, 116);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = params;
        // Elements are start index then limit, both non-null Integers.
        final int startIndex = (Integer) args[0];
        final int limit = (Integer) args[1];

        return TreasureData.fetchTradeRecords(startIndex, limit);
    }
}
