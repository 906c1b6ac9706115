/*
 * Sets a resign reply's message: fillMessage passes each code to ServerProtocol.errorMessage, and
 * parseResponse stores a resign-success string without reading the iterator.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class ResignHandler implements ResultHandler {
	ResignHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response result) {
		result.message = ServerProtocol.errorMessage(result.code);
	}

	@Override
	public final void parseResponse(Iterator it, Response response, Object... objects) {
		response.message = Kingdom.application.getString(R.string.resign_sucessfully);
	}
}
