/*
 * Fetches a city's detail by integer id through CityActions on a worker thread; the reply arrives
 * at the handler as message 73.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.CityActions;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class UnitCountTask extends MessageTask {
    public UnitCountTask(ResponseHandler handler) {
        super(handler, 73);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return CityActions.getCityDetail((Integer) params[0]);
    }
}
