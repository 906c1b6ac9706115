/*
 * Fetches a page of price offers filtered by a minimum price in the background and delivers them
 * to the handler as message 82.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CnScaledTask extends MessageTask {
    public CnScaledTask(ResponseHandler handler) {
        super(handler, 82);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        final int startIndex = (Integer) args[0];
        final int length = (Integer) args[1];
        // The third element must be a Double; an Integer such as 5 fails the cast, so pass 5.0.
        final double minimumPrice = (Double) args[2];

        return TreasureData.fetchPriceOffers(startIndex, length, minimumPrice);
    }
}
