package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class NameUpdateHandler implements ResultHandler {

	@Override
	public void fillMessage(Iterator itors, Response response) {
	}

	@Override
	public void parseResponse(Iterator itors,Response response, Object... params) {
		ListingManager.serverHost = (String) itors.next();
		ListingManager.serverPath = (String) itors.next();
		ListingManager.loading = true;
	}

}
