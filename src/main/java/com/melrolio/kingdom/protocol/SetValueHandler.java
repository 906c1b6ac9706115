/*
 * Reads a single integer from the reply and passes it to GameRequests.connector.setValue; on error
 * it fills a DetailedResponse's message from ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.net.response.DetailedResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class SetValueHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        final int value = Integer.valueOf((String) iterator.next()).intValue();
        GameRequests.connector.setValue(value);
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        // Callers must dispatch with a DetailedResponse, or this cast throws ClassCastException.
        DetailedResponse detailedResponse = (DetailedResponse) response;
        detailedResponse.message = ServerProtocol.errorMessage(response.code);
    }
}
