/*
 * Fetches unit info for the Integer in the first param under code 40; a first element of another
 * type throws ClassCastException before any request is sent.
 */
package com.melrolio.kingdom.task.world;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class IntQueryTask extends MessageTask {
    public IntQueryTask(ResponseHandler handler) {
        super(handler, 40);
    }

    @Override
    protected Object doInBackground(Object... id) {
        // A null first element throws when unboxed here.
        int unit_id = (Integer) id[0];
        return MilitaryManager.requestUnitInfo(unit_id);
    }
}
