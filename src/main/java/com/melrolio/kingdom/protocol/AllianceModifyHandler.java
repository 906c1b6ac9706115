/*
 * Handles an alliance edit result: fillMessage maps code 2340 to an insufficient-permission
 * string, and parseResponse sets a success string and stores extras[0] in ServerRequests.gameState
 * as the new intro.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceModifyHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		if (response.code == 2340) response.message = 
			Kingdom.application.getString(R.string.alliance_activity_insufficient_permission);
		else response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		response.message = 
			Kingdom.application.getString(R.string.alliance_util_modified_successfully);
		// The intro comes from the caller's argument, not from the feedback, so the stored copy
		// holds the text that was submitted.
		ServerRequests.gameState.intro = String.valueOf(extras[0]);
	}

}
