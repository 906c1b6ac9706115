/*
 * Sends a search request for an item type and unit id from a worker thread; the reply reaches the
 * handler as message 84.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class CxSecondPairTask extends MessageTask {
    public CxSecondPairTask(ResponseHandler handler) {
        super(handler, 84);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = params;
        // Order matters: item type first, then unit id.
        final int itemType = (Integer) args[0];
        final int unitId = (Integer) args[1];

        return MilitaryManager.requestSearch(itemType, unitId);
    }
}
