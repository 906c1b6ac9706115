package com.melrolio.kingdom.task.world;

import com.melrolio.kingdom.protocol.MilitaryManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Transports resources from the current city to a target and posts the result as message 69.
 */
public final class TransportTask extends MessageTask {
    public TransportTask(ResponseHandler handler) {
        super(handler, 69);
    }

    /**
     * Each param is cast to Integer; a wrong type or fewer than six values throws.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // Six Integers: target x, target y, wood, stone, iron, crop.
        return MilitaryManager.requestDefenseSetup((Integer) params[0], (Integer) params[1],
                (Integer) params[2], (Integer) params[3], (Integer) params[4], (Integer) params[5]);
    }

}
