/*
 * Runs a city action by id in the background and posts the result to the handler as message 38.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.CityActions;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class UnitLevelTask extends MessageTask {
    public UnitLevelTask(ResponseHandler handler) {
        super(handler, 38);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Needs a runtime Integer[]; an Object[] holding Integers fails this cast.
        final Integer[] args = (Integer[])params;

        return CityActions.runAction(args[0]);
    }
}
