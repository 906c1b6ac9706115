/*
 * Reads a row count and then that many four-field rows (rank, name, score, statement) from the
 * reply. Each row is added as a RankScoreItem to the response passed in.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.activity.rank.RankScoreItem;
import com.melrolio.kingdom.protocol.net.data.RankListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class RankListHandler implements ResultHandler {

   /**
    * Failures get no message here.
    */
   @Override
   public void fillMessage(final Iterator iterator, Response response) {
   }

   @Override
   public void parseResponse(Iterator iterator, Response response, Object... parameters) {
      // The caller must pass a RankListResponse; getRankList does, and any other Response type
      // throws ClassCastException.
      RankListResponse rankList = (RankListResponse) response;
      // A count of 0 reads no rows and adds nothing.
      int i = Integer.valueOf((String) iterator.next());

      for (int idx = 0; idx < i; ++idx) {
         int rank = Integer.valueOf((String) iterator.next());
         String username = (String) iterator.next();
         int score = Integer.valueOf((String) iterator.next());
         String statement = (String) iterator.next();
         rankList.addItem(new RankScoreItem(rank, username, score, statement));
      }

   }
}
