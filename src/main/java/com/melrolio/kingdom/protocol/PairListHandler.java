/*
 * Replaces the shared GameRequests2.cache with "key:value" strings read from a count-prefixed
 * token list, reading nothing when the cache is null.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class PairListHandler implements ResultHandler{
	@Override
	public void fillMessage(Iterator itors, Response response) {
	}

	@Override
	public void parseResponse(Iterator itors, Response response,Object... params) {
		if (GameRequests2.cache == null)
			return;
		GameRequests2.cache.clear();
		int size = Integer.valueOf((String) itors.next());
		for(int i = 0; i < size; i++){
			// The first of each three tokens is read and dropped.
			itors.next();
			String key = (String) itors.next();
			String value = (String)itors.next();
			GameRequests2.cache.add(String.format("%1$s:%2$s", key,value));
		}
	}
}
