/*
 * Turns an alliance mine-log reply into a ListResponse. fillMessage gives code 2721 its own
 * no-alliance message and sends any other code to ServerProtocol.errorMessage. parseResponse reads
 * a count and then that many log entries. Both methods cast to ListResponse, so the caller must
 * pass one or the cast throws.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.ListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceMineLogHandler implements ResultHandler {
	AllianceMineLogHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response response) {

		final ListResponse listResponse = (ListResponse)response;
		final int code = listResponse.code;
		switch (code) {

		case 2721:
			listResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_mine_log_no_alliance);
			break;
		default:
			listResponse.message = ServerProtocol.errorMessage(code);
		}

	}

	@Override
	public final void parseResponse(Iterator it, Response response, Object... objects) {

		final ListResponse listResponse = (ListResponse)response;
		// Token layout is one count, then three tokens per entry in the order time, name, message;
		// a count of 2 consumes 7 tokens in all.
		int count = TextHelper.parseInt((String) it.next(), 0);
		for (int i = 0; i < count; i++) {
			int time = TextHelper.parseInt((String) it.next(), 0);
			String name = (String) it.next();
			String msg = (String) it.next();
			listResponse.addEntry(time, name, msg);
		}
	}

}
