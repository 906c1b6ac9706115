/*
 * A handler that does nothing: both methods read nothing from the feedback and leave the response
 * unchanged.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class EmptyResponseHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {}

}
