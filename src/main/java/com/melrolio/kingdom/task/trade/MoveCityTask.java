package com.melrolio.kingdom.task.trade;

import com.melrolio.kingdom.protocol.DataRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Moves a city to new coordinates and posts the result as message 136.
 */
public final class MoveCityTask extends MessageTask {
    public MoveCityTask(ResponseHandler handler) {
        super(handler, 136);
    }

    /**
     * Each param is cast to Integer. A wrong type throws ClassCastException; fewer than four throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // Four Integers: from x, from y, to x, to y.
        return DataRequests.fetchDetail((Integer) params[0], (Integer) params[1],
                (Integer) params[2], (Integer) params[3]);
    }

}
