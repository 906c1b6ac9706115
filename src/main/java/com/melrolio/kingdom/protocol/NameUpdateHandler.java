/*
 * On success, reads a host and a path from the next two tokens into GameRequests2's shared static
 * fields and sets its loading flag; fillMessage changes nothing.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class NameUpdateHandler implements ResultHandler {

	@Override
	public void fillMessage(Iterator itors, Response response) {
	}

	@Override
	public void parseResponse(Iterator itors,Response response, Object... params) {
		GameRequests2.serverHost = (String) itors.next();
		GameRequests2.serverPath = (String) itors.next();
		GameRequests2.loading = true;
	}

}
