package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

/**
 * Runs a search by item type and unit id and posts the result as message 84.
 */
public final class CxSecondPairTask extends MessageTask {
    public CxSecondPairTask(ResponseHandler handler) {
        super(handler, 84);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Integer[] args = (Integer[]) params;
        final int itemType = args[0];
        final int unitId = args[1];

        return MilitaryManager.requestSearch(itemType, unitId);
    }
}
