/*
 * Sends two city requests and returns their parsed replies: getCityDetail uses request 204 with
 * the current city's coordinates and a tid, and runAction uses request 230 with an action id. Each
 * call builds a fresh Response and hands it, with the reply iterator, to a static handler shared
 * by all calls.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

public final class CityActions {
  private static ResultHandler detailHandler = new BuildingUpgradeHandler2();
  private static ResultHandler actionHandler = new TechUpgradeHandler();

  public static Response getCityDetail(int tid) {
    Iterator it = ServerProtocol.sendRequest(ServerProtocol.buildLog(
      204, LoginUtil.getSessionToken(),
      GameState.getCurrentCity().x, GameState.getCurrentCity().y, tid));
    Response result = new Response();
    ServerProtocol.dispatchResponse(result, it, detailHandler);
    return result;
  }

  public static Response runAction(int action) {
    Iterator it = ServerProtocol.sendRequest(ServerProtocol.buildLog(
      230, LoginUtil.getSessionToken(), action));
    Response result = new Response();
    ServerProtocol.dispatchResponse(result, it, actionHandler);
    return result;
  }
}
