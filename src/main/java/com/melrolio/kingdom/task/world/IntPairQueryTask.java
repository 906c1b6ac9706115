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
        // Params must be an Integer[] of at least two elements; a plain Object[] fails this cast.
        Integer[] ids = (Integer[]) params;
        return MilitaryManager.requestDispatch(ids[0].intValue(), ids[1].intValue());
    }

}
