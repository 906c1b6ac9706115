/*
 * Maps hunt reply codes 2190, 2192 and 2194 to can't-hunt-here, occupied-by-another and slots-full
 * strings, and any other code to ServerProtocol.errorMessage. parseResponse just sets a success
 * string without reading the iterator.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class HuntHandler implements ResultHandler {
	HuntHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response response) {
		if (response.code == 2190) {
			response.message = Kingdom.application.getString(R.string.hunt_error_cannot_here);
		} else if (response.code == 2192) {
			response.message = Kingdom.application.getString(R.string.hunt_error_cannot_other_occupied);
		} else if (response.code == 2194) {
			response.message = Kingdom.application.getString(R.string.hunt_error_slot_full);
		} else {
			response.message = ServerProtocol.errorMessage(response.code);
		}
	}

	@Override
	public final void parseResponse(Iterator it, Response response, Object... objects) {
		response.message = Kingdom.application.getString(R.string.hunt_successful);
	}

}
