package com.melrolio.kingdom.task.world;

import com.melrolio.kingdom.protocol.ServerApi;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class StringQueryTask extends MessageTask {
    public StringQueryTask(ResponseHandler handler) {
        super(handler, 147);
    }

    @Override
    protected Object doInBackground(Object... id) {
        // The first element is the city id; the second argument is always 0.
        String city_id = (String) id[0];
        return ServerApi.fetchCityInfo(city_id, 0);
    }
}
