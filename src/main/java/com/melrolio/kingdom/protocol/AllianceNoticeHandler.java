/*
 * Parses alliance notices into Tag objects added to the EventListResponse's tags, and fillMessage
 * uses only ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.Tag;
import com.melrolio.kingdom.protocol.data.response.EventListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceNoticeHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		EventListResponse r = (EventListResponse) response;
		r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		EventListResponse feedback2 = (EventListResponse) response;
		// two leading values are read and skipped
		TextHelper.parseInt((String) feedback.next(), 0);
		TextHelper.parseInt((String) feedback.next(), 0);
		// Each tag takes three values: type, parsed with Integer.valueOf, then time and content as
		// strings. So a tagsCount of 2 means six values after the three header values.
		int tagsCount = Integer.valueOf((String) feedback.next());
		for (int i = 0; i < tagsCount; i++) {
			int Type = Integer.valueOf((String) feedback.next());
			String Time = (String) feedback.next();
			String Content = (String) feedback.next();
			Tag tag = new Tag(Time, Type, Content);
			// When tags is null the values are still read and then dropped, so the iterator stays
			// aligned.
			if (feedback2.tags != null) feedback2.tags.add(tag);
		}
	}

}
