/*
 * Contract for reply handlers: parseResponse consumes reply tokens, together with any extra caller
 * params, and fillMessage sets a response's error message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

public interface ResultHandler
{
    void parseResponse(Iterator<String> iterator, Response response, Object... params);

    void fillMessage(Iterator<String> iterator, Response response);
}
