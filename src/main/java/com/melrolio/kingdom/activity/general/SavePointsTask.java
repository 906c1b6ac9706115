package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Saves the attribute points added on the general screen (command 223 with four counts) and
 * reports under message 132.
 */
public final class SavePointsTask extends MessageTask {

    public SavePointsTask(ResponseHandler handler) {
        super(handler, 132);
    }

    /**
     * The four params are Integers in the order the general screen passes them.
     */
    protected Object doInBackground(Object... p) {
        // Exactly four params are read. Fewer throw ArrayIndexOutOfBoundsException, and a
        // non-Integer throws ClassCastException on the background thread.
        return ResourceRequests.fetchUnits(((Integer) p[0]).intValue(), ((Integer) p[1]).intValue(),
                ((Integer) p[2]).intValue(), ((Integer) p[3]).intValue());
    }
}
