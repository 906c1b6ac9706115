/*
 * Issues map-data requests and returns their parsed results. Each method builds a request with
 * ServerProtocol.buildLog from a request code, the session token and its arguments, sends it, and
 * dispatches the reply into a fresh response object through one of three shared handlers.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.net.response.ListResponse4;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

public final class DataRequests
{
    /**
     * One handler instance per reply kind is shared by every call of this class; listHandler
     * serves both list lookups.
     */
    private static ResultHandler listHandler = new MapDataHandler();
    private static ResultHandler nameHandler = new CreateCityHandler();
    private static ResultHandler detailHandler = new MoveCityHandler();

    public static ListResponse4 fetchPage(int left, int bottom)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(201, LoginUtil.getSessionToken(), left, bottom));
        ListResponse4 listResponse = new ListResponse4();
        ServerProtocol.dispatchResponse(listResponse, result, listHandler);
        return listResponse;
    }

    /**
     * Uses the same request code 201 as fetchPage, with both coordinates set to 0 and the name
     * prefix appended; the reply goes through the same listHandler into a ListResponse4.
     */
    public static ListResponse4 fetchListByName(String namePrefix)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(201, LoginUtil.getSessionToken(), 0, 0, namePrefix));
        ListResponse4 listResponse = new ListResponse4();
        ServerProtocol.dispatchResponse(listResponse, result, listHandler);
        return listResponse;
    }

    /**
     * Request 254 carries the four ints in this order after the token, and detailHandler parses
     * the reply into a plain Response.
     */
    public static Response fetchDetail(int sourceId, int position, int cityId, int domain)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(254, LoginUtil.getSessionToken(), sourceId,
                position, cityId, domain));
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, result, detailHandler);
        return response;
    }

    /**
     * Request 237 sends the first city's x and y ahead of the position, domain and name;
     * GameState.getFirstCity() is called twice, once per coordinate.
     */
    public static Response fetchDetailByName(int position, int domain, String cityName)
    {
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(237, LoginUtil.getSessionToken(),
                GameState.getFirstCity().x, GameState.getFirstCity().y, position, domain, cityName));
        Response response = new Response();
        ServerProtocol.dispatchResponse(response, result, nameHandler);
        return response;
    }
}
