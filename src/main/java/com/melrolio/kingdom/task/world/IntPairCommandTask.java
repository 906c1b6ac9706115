/*
 * Sends a recall request from two Integer params through MilitaryManager.requestRecall, reporting
 * under a code the caller supplies; IntPairQueryTask has the same shape but calls requestDispatch.
 */
package com.melrolio.kingdom.task.world;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class IntPairCommandTask extends MessageTask {
    public IntPairCommandTask(ResponseHandler handler, int code) {
        super(handler, code);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Needs at least two Integers, else the index throws.
        return MilitaryManager.requestRecall((Integer) params[0], (Integer) params[1]);
    }

}
