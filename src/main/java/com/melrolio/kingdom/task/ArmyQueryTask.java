package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.RankRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class ArmyQueryTask extends MessageTask {
    public ArmyQueryTask(ResponseHandler handler) {
        // Fetches a rank list for a filter and sort order off the main thread and delivers the
        // server response to the handler as message 55.
        super(handler, 55);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The caller passes filter first and sort second.
        final Object[] args = params;
        // Both elements must be non-null Integers; a missing, null or non-Integer element throws
        // here, and no message is sent.
        final int filter = (Integer) args[0];
        final int sort = (Integer) args[1];

        return RankRequests.getRankList(filter, sort);
    }
}
