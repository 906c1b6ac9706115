/*
 * On success, removes from TaskRequests.tasks the first entry whose version equals params[0]
 * parsed as an int; on failure it sets the network error text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.model.LetterHeaderItem;

import java.util.Iterator;

final class RemoveNotifyHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response response) {
		response.message = Kingdom.application.getString(R.string.network_error);
	}

	@Override
	public void parseResponse(Iterator itors, Response response,Object... params) {
		int version = Integer.parseInt(String.valueOf(params[0]));
		for (LetterHeaderItem l : TaskRequests.tasks) {
			if (l.version == version) {
				TaskRequests.tasks.remove(l);
				// Stopping right after the removal means the loop never iterates over the changed
				// list.
				break;
			}
		}
	}
}
