/*
 * Sends troop orders for the current city and returns an ItemResponse parsed by a shared handler.
 * Both methods put the current city's x and y ahead of the order type and target id, and the
 * detailed form adds domain, coordinates and a hero id. dataCache is a shared TroopStats exposed
 * through getDataCache.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.TroopStats;
import com.melrolio.kingdom.protocol.data.response.ItemResponse;

import java.util.Iterator;

public final class OrderRequests
{
    static TroopStats dataCache = new TroopStats();
    private static ResultHandler defaultHandler = new BattleHandler();

    public static ItemResponse sendCityOrder(String orderType, int position, int targetId)
    {
        // GameState.getCurrentCity() is read twice, once per coordinate, so both values come from
        // whichever city is current when the call runs.
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(210, LoginUtil.getSessionToken(), GameState.getCurrentCity().x, GameState.getCurrentCity().y, orderType, targetId));
        ItemResponse response = new ItemResponse();
        // position and targetId follow the handler, in that order, as extra values for the reply
        // handler.
        ServerProtocol.dispatchResponse(response, result, defaultHandler, position, targetId);
        return response;
    }

    public static ItemResponse sendCityOrderDetailed(String orderType, int position, int targetId, int domain, int coordinateX, int coordinateY, int heroId)
    {
        // Request 211 adds domain, coordinates and hero id. Position and heroId (the alliance war
        // type, which decides the reply's wall flag as targetId does for 210) go to the handler.
        Iterator result = ServerProtocol.sendRequest(ServerProtocol.buildLog(211, LoginUtil.getSessionToken(), GameState.getCurrentCity().x, GameState.getCurrentCity().y, orderType, targetId, domain, coordinateX, coordinateY, heroId));
        ItemResponse response = new ItemResponse();
        ServerProtocol.dispatchResponse(response, result, defaultHandler, position, heroId);
        return response;
    }

    public static TroopStats getDataCache()
    {
        return dataCache;
    }
}
