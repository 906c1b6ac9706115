/*
 * Copies four numbers from the reply, in the order level, experience, points and honor, onto the
 * object returned by GameState.getHeroList(). No message is set for either outcome.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class PlayerStatsHandler implements ResultHandler {

   /**
    * This is left empty, so a failed response keeps whatever message it already had.
    */
   @Override
   public void fillMessage(final Iterator iterator, Response response) {
   }

   @Override
   public void parseResponse(Iterator iterator, Response response, Object... parameters) {
      // Each field calls getHeroList again, so all four writes go to whatever object that returns
      // at the time.
      GameState.getHeroList().level = Integer.valueOf((String) iterator.next());
      GameState.getHeroList().experience = Integer.valueOf((String) iterator.next());
      GameState.getHeroList().points = Integer.valueOf((String) iterator.next());
      GameState.getHeroList().honor = Integer.valueOf((String) iterator.next());
   }
}
