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
        // Needs an Integer[] with at least two elements, else the cast or index throws.
        Integer[] ids = (Integer[]) params;
        return MilitaryManager.requestRecall(ids[0].intValue(), ids[1].intValue());
    }

}
