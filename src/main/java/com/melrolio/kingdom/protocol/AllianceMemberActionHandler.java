/*
 * Sets messages for member actions: fillMessage gives code 2170 its own string, and parseResponse
 * ignores the feedback and picks a success string from the action in extras[0], which it parses
 * through String.valueOf and Integer.valueOf.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceMemberActionHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		if (response.code == 2170) response.message = Kingdom.application.getString(R.string.alliance_dismiss_error_delete_member_first);
		else response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		// Actions 3, 2 and -1 each get a string. Any other action leaves response.message
		// unchanged, and an empty extras array throws ArrayIndexOutOfBoundsException.
		int action = Integer.valueOf(String.valueOf(extras[0]));
		if (action == 3) response.message = Kingdom.application.getString(R.string.alliance_memeber_approve_succesully);
		else if (action == 2) {
			 response.message = 
				Kingdom.application.getString(R.string.alliance_memeber_change_title_successfully);
		} else if (action == -1) response.message = 
			Kingdom.application.getString(R.string.alliance_quit_succesully);
	}

}
