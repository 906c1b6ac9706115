/*
 * Fills a TroopInfo from the reply: on failure the next token, if any, becomes the message; on
 * success a non-empty id token is followed by name, level, food rate and wood rate.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.TroopInfo;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ValueUpdateHandler implements ResultHandler{	
	@Override
	public void fillMessage(Iterator itors, Response r) {
		TroopInfo response = (TroopInfo) r;
		if(itors.hasNext())
			response.message = (String) itors.next();
	}

	@Override
	public void parseResponse(Iterator itors,Response r, Object... params) {
		TroopInfo response = (TroopInfo) r;
		if(itors.hasNext()){
			String cityId = (String) itors.next();
			// An empty id stops reading, leaving the TroopInfo fields at their earlier values.
			if (cityId.compareTo("") != 0) {
				response.setId(Integer.valueOf(cityId));
				response.setName((String) itors.next());
				response.setLevel(Integer.valueOf((String) itors.next()));
				response.setFoodRate(Double.valueOf((String) itors.next()));
				response.setWoodRate(Double.valueOf((String) itors.next()));
			}
		}
	}
}
