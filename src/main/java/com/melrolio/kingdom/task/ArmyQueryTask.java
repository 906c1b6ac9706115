package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.RankRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

/**
 * Runs a rank list request off the UI thread and posts the result to the handler as message 55.
 */
public final class ArmyQueryTask extends MessageTask {
    public ArmyQueryTask(ResponseHandler handler) {
        super(handler, 55);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the caller to pass an Integer array with filter first and sort second.
        final Integer[] args = (Integer[])params;
        final int filter = args[0];
        final int sort = args[1];

        return RankRequests.getRankList(filter, sort);
    }
}
