/*
 * Sets the message for an alliance creation result: fillMessage gives code 2150 its own
 * invalid-name string and sends any other code to ServerProtocol.errorMessage, while parseResponse
 * reads nothing from the feedback and sets a fixed success string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceCreateHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		if (response.code == 2150) response.message = 
			Kingdom.application.getString(R.string.alliance_join_error_alliance_name_invalid);
		else response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		response.message = Kingdom.application.getString(R.string.alliance_create_succesully);
	}

}
