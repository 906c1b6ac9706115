/*
 * Sends the two ranking requests: a paged leaderboard (962) and the player's own summary (963),
 * each carrying the session token. Each sends first, then parses the returned token iterator
 * through the matching shared handler into a new response object, which it returns.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.net.data.RankListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

public final class RankRequests {
   /**
    * Neither handler keeps state in fields, so one static instance of each serves every call.
    */
   private static ResultHandler rankListHandler = new RankListHandler();
   private static ResultHandler summaryHandler = new PlayerStatsHandler();

   public static RankListResponse getRankList(int page, int pageSize) {
      // The token is followed by pageSize and then page, the reverse of this method's parameter
      // order.
      Iterator<String> iterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(962, LoginUtil.getSessionToken(), pageSize, page));
      RankListResponse response = new RankListResponse();

      ServerProtocol.dispatchResponse(response, iterator, rankListHandler);
      return response;
   }

   public static Response getRankInfo() {
      Iterator<String> iterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(963, LoginUtil.getSessionToken(), new Object[0]));
      Response response = new Response();

      ServerProtocol.dispatchResponse(response, iterator, summaryHandler);
      return response;
   }
}
