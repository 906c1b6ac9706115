/*
 * Fallback handler for replies with nothing to parse: success leaves the response as it is, and
 * any error code gets ServerProtocol.errorMessage's text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class DefaultResultHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params) { }

    @Override
    public final void fillMessage(Iterator iterator, Response response)
    {
        response.message = ServerProtocol.errorMessage(response.code);
    }
}
