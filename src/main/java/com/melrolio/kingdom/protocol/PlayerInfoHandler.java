package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class PlayerInfoHandler implements ResultHandler {

   @Override
   public final void fillMessage(final Iterator iterator, Response response) {
      response.message = ServerProtocol.errorMessage(response.code);
   }

   @Override
   public final void parseResponse(Iterator iterator, Response response, Object... parameters) {
      ResourceCity player = GameState.getCityList();
      player.playerId = Integer.valueOf((String)iterator.next());
      int titleId = Integer.valueOf((String)iterator.next());
      player.title = GameRequests.getTitle(titleId);
      player.rankLevel = Integer.valueOf((String)iterator.next());

      for(int i = 0; i < 5; ++i) {
         player.heroIds[i] = Integer.valueOf((String)iterator.next());
         player.heroLevels[i] = Integer.valueOf((String)iterator.next());
      }

      player.prestige = Integer.valueOf((String)iterator.next());
      player.wood = Integer.valueOf((String)iterator.next());
      player.stone = Integer.valueOf((String)iterator.next());
      player.iron = Integer.valueOf((String)iterator.next());
      player.food = Integer.valueOf((String)iterator.next());
      player.gold = Integer.valueOf((String)iterator.next());
      player.population = Integer.valueOf((String)iterator.next());
      player.troops = Integer.valueOf((String)iterator.next());
      player.morale = Integer.valueOf((String)iterator.next());

      for(int i = 0; i < 5; ++i) {
         player.itemIds[i] = Integer.valueOf((String)iterator.next());
      }

      player.slotCount = Integer.valueOf((String)iterator.next());

      int slot;
      for(slot = 0; slot < 30; ++slot) {
         player.slotTypes[slot] = -1;
         player.slotValues[slot] = -1;
      }

      for(slot = 0; slot < player.slotCount; ++slot) {
         player.slotTypes[slot] = Integer.valueOf((String)iterator.next());
         player.slotValues[slot] = Integer.valueOf((String)iterator.next());
      }

      player.pendingUnits = Integer.valueOf((String)iterator.next());
      player.score = TextHelper.parseInt((String)iterator.next(), 0);
      player.honor = TextHelper.parseInt((String)iterator.next(), 0);
      player.rating = TextHelper.parseInt((String)iterator.next(), 0);
      ResourceRequests.access$000();
   }
}
