/*
 * Offers two static requests that each build a command with ServerProtocol.buildLog, send it, and
 * let a shared handler fill a new response. Command 220 carries the session token, city name and
 * country; 212 carries the first city's coordinates.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.data.response.ItemListResponse;

import java.util.Iterator;

public final class ServerApi {

	private static ResultHandler zoneHandler = new ItemListParser();
	
	public static Response fetchCityInfo(String cityName, int country) {

		String content = ServerProtocol.buildLog(220,
				LoginUtil.getSessionToken(), cityName, country);

		@SuppressWarnings("rawtypes")
		Iterator itors = ServerProtocol.sendRequest(content);

		Response response = new Response();
		ServerProtocol.dispatchResponse(response, itors, cityHandler);

		return response;
	}

	/**
	 * Static fields are set before any static method runs, so this handler is ready despite being
	 * declared after its user.
	 */
	private static ResultHandler cityHandler = new HarvestResultParser();	
	
	public static ItemListResponse fetchNearbyZones() {
	
		String updateZonesContent = ServerProtocol.buildLog(212,
				LoginUtil.getSessionToken(), GameState.getFirstCity().x, GameState.getFirstCity().y);
	
		@SuppressWarnings("rawtypes")
		Iterator itors = ServerProtocol.sendRequest(updateZonesContent);
	
		ItemListResponse response = new ItemListResponse();
		ServerProtocol.dispatchResponse(response, itors,zoneHandler);
	
		return response;
	}

}
