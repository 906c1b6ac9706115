/*
 * Sets the text on an alliance speedup reply, which must be a ListResponse or the cast throws.
 * Codes 2690 to 2692 map to insufficient-coins, invalid-action-id and insufficient-permission
 * strings, and other codes go to ServerProtocol.errorMessage. parseResponse reads nothing from the
 * iterator and only stores a success string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.ListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class AllianceSpeedupHandler implements ResultHandler {
	AllianceSpeedupHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response response) {

		final ListResponse result = (ListResponse)response;
		final int code = result.code;
		switch (code) {

		case 2690:
			result.message = Kingdom.application
			        .getString(R.string.alliance_speedup_activity_insufficient_coins);
			break;
		case 2691:
			result.message = Kingdom.application
			        .getString(R.string.alliance_speedup_activity_invalid_action_id);
			break;
		case 2692:
			result.message = Kingdom.application
			        .getString(R.string.alliance_activity_insufficient_permission);
			break;
		default:
			result.message = ServerProtocol.errorMessage(code);
		}

	}

	@Override
	public final void parseResponse(Iterator it, Response response, Object... objects) {
		// No tokens are consumed here, so anything left on the iterator stays unread.
		final ListResponse result = (ListResponse)response;
		result.message = Kingdom.application.getString(R.string.alliance_speedup_activity_success);
	}

}
