/*
 * Requests rank info in the background with no handler, so the result is dropped once the request
 * has run.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.RankRequests;

public final class BaLoadTask extends MessageTask {
    public BaLoadTask() {
        super(null, 147);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return RankRequests.getRankInfo();
    }
}
