/*
 * Handles a chat mute reply: success puts params[0], as text, into the localized mute-success
 * message, and fillMessage leaves the response message unset.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ChatMuteHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response response) {
		
	}

	@Override
	public void parseResponse(Iterator itors,Response r, Object... params) {
		String s = String.valueOf(params[0]);
		r.message = String.format(Kingdom.application.getString(R.string.chat_activity_mute_suffully), s);		
	}
}
