/*
 * Handler for replies with no payload to read: success does nothing, and an error fills in the
 * generic ServerProtocol.errorMessage text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.net.response.DetailedResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class EmptyResultHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params) { }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        // The cast requires callers to dispatch with a DetailedResponse; any other Response type
        // throws ClassCastException here.
        DetailedResponse detailedResponse = (DetailedResponse) response;
        detailedResponse.message = ServerProtocol.errorMessage(response.code);
    }
}
