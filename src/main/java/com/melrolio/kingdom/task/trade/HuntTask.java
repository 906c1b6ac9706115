package com.melrolio.kingdom.task.trade;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Sends troops from the current city to hunt at a target and posts the result as message 137.
 */
public final class HuntTask extends MessageTask {
    public HuntTask(ResponseHandler handler) {
        super(handler, 137);
    }

    /**
     * Each param is cast to Integer. A wrong type throws ClassCastException; fewer than six throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // Six Integers: target x, target y, infantry, cavalry, archers, catapults.
        return MilitaryManager.requestTrapSetup((Integer) params[0], (Integer) params[1],
                (Integer) params[2], (Integer) params[3], (Integer) params[4], (Integer) params[5]);
    }

}
