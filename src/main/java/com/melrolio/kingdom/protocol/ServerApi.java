package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.feedback.Response;
import com.melrolio.kingdom.protocol.data.feedback.ZoneResponse;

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

	private static ResultHandler cityHandler = new HarvestResultParser();	
	
	public static ZoneResponse fetchNearbyZones() {
	
		String updateZonesContent = ServerProtocol.buildLog(212,
				LoginUtil.getSessionToken(), GameState.getFirstCity().coordX, GameState.getFirstCity().coordY);
	
		@SuppressWarnings("rawtypes")
		Iterator itors = ServerProtocol.sendRequest(updateZonesContent);
	
		ZoneResponse response = new ZoneResponse();
		ServerProtocol.dispatchResponse(response, itors,zoneHandler);
	
		return response;
	}

}
