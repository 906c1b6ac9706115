package com.melrolio.kingdom.task.world;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Sends troops from the current city to a target (dispatch, occupy or attack); the caller picks
 * the message code.
 */
public final class DispatchTask extends MessageTask {
    /**
     * Since the caller picks the code, one task class serves several actions, and the handler
     * tells them apart by it.
     */
    public DispatchTask(ResponseHandler handler, int code) {
        super(handler, code);
    }

    /**
     * Each param is cast to Integer; a wrong type or fewer than six values throws.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // Six Integers: target x, target y, infantry, cavalry, archers, catapults.
        return MilitaryManager.requestBuildDefense((Integer) params[0], (Integer) params[1],
                (Integer) params[2], (Integer) params[3], (Integer) params[4], (Integer) params[5]);
    }

}
