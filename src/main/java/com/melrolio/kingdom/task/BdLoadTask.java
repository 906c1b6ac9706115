/*
 * Requests the tech list from TechManager on a worker thread; the response reaches the handler as
 * message code 37.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.protocol.TechManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class BdLoadTask extends MessageTask {
    public BdLoadTask(ResponseHandler handler) {
        super(handler, 37);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return TechManager.requestTechList();
    }
}
