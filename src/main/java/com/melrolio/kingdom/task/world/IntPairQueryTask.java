/*
 * Sends a dispatch request from two Integer params through MilitaryManager.requestDispatch,
 * reporting under a code the caller supplies; IntPairCommandTask has the same shape but calls
 * requestRecall.
 */
package com.melrolio.kingdom.task.world;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class IntPairQueryTask extends MessageTask {
    public IntPairQueryTask(ResponseHandler handler, int code) {
        super(handler, code);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Needs at least two Integers, else the index throws.
        return MilitaryManager.requestDispatch((Integer) params[0], (Integer) params[1]);
    }

}
