/*
 * Sets a war-refusal reply's message: fillMessage passes each code to ServerProtocol.errorMessage,
 * and parseResponse stores a refuse-success string without reading the iterator.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class WarRefuseHandler implements ResultHandler {
	WarRefuseHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response response) {
		response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public final void parseResponse(Iterator it, Response response, Object... objects) {
		response.message = Kingdom.application.getString(R.string.refuse_war_successfully);
	}
}
