/*
 * Builds the message for a move-city request: code 2540 reuses the shorten-time insufficient-coins
 * text, other codes go to ServerProtocol.errorMessage, and success gets a fixed confirmation.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class MoveCityHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response r) {
		if (r.code == 2540) {
			r.message = Kingdom.application.getString(R.string.shorten_time_error_insufficient_coins);
		} else {
			r.message = ServerProtocol.errorMessage(r.code);
		}
	}

	@Override
	public void parseResponse(Iterator itors,Response r, Object... params) {		
		r.message = Kingdom.application.getString(R.string.move_city_successful);	
	}
}
