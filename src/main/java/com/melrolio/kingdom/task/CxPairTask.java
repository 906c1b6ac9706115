/*
 * Requests troops between a start and an end position in the background, reporting to the handler
 * as message 18.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CxPairTask extends MessageTask {
    public CxPairTask(ResponseHandler handler) {
        super(handler, 18);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = params;
        // Both positions must be non-null Integers, start first.
        final int startPosition = (Integer) args[0];
        final int endPosition = (Integer) args[1];

        return MilitaryManager.requestTroopRange(startPosition, endPosition);
    }
}
