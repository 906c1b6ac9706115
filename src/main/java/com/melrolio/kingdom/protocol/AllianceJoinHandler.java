/*
 * Sets the message for a join request result: fillMessage gives codes 2160 to 2163 their own
 * strings (member list full, application list full, already a member, invalid alliance) and sends
 * any other code to ServerProtocol.errorMessage, while parseResponse ignores the feedback and sets
 * a fixed success string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceJoinHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		// Each check is a plain equality test, so the order of the branches does not change which
		// string is chosen.
		if (response.code == 2160)
			response.message = Kingdom.application.getString(R.string.alliance_join_error_alliance_member_list_full);
		else if (response.code == 2163)
			response.message =
			Kingdom.application.getString(R.string.alliance_join_error_alliance_application_list_full);
		else if (response.code == 2161) response.message = 
			Kingdom.application.getString(R.string.alliance_join_error_alliance_already);
		else if (response.code == 2162) response.message = 
			Kingdom.application.getString(R.string.alliance_join_error_alliance_invalid);
		else response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		response.message = Kingdom.application.getString(R.string.alliance_join_succesully);
	}

}
