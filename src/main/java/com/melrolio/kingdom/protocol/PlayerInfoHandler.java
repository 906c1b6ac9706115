/*
 * Parses the full player profile into the shared Kingdom2 object from GameState.getCityList(),
 * overwriting its fields, and then calls ResourceRequests.markLoaded. Every value is taken from
 * the iterator in a fixed order, so adding, removing or reordering one read shifts all the fields
 * after it. Every failure gets the generic error text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.Kingdom2;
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
      Kingdom2 player = GameState.getCityList();
      player.userId = (String)iterator.next();
      // The numeric id is stored as the title returned by GameRequests.getTitle, not as the raw
      // number.
      int titleId = Integer.valueOf((String)iterator.next());
      player.title = GameRequests.getTitle(titleId);
      player.medalLevel = Integer.valueOf((String)iterator.next());

      // Five skills, each its level and the points its next level costs.
      for(int i = 0; i < 5; ++i) {
         player.skillLevels[i] = Integer.valueOf((String)iterator.next());
         player.skillUpgradeCosts[i] = Integer.valueOf((String)iterator.next());
      }

      player.prestige = Integer.valueOf((String)iterator.next());
      // The general's four attributes, then the bonus of each.
      player.attack = Integer.valueOf((String)iterator.next());
      player.speed = Integer.valueOf((String)iterator.next());
      player.defence = Integer.valueOf((String)iterator.next());
      player.fortune = Integer.valueOf((String)iterator.next());
      player.attackBonus = Integer.valueOf((String)iterator.next());
      player.speedBonus = Integer.valueOf((String)iterator.next());
      player.defenceBonus = Integer.valueOf((String)iterator.next());
      player.fortuneBonus = Integer.valueOf((String)iterator.next());

      // Five equipped-treasure ids follow the attribute bonuses.
      for(int i = 0; i < 5; ++i) {
         player.equippedTreasures[i] = Integer.valueOf((String)iterator.next());
      }

      // totalTreasure gives how many id/count pairs come next in the reply.
      player.totalTreasure = Integer.valueOf((String)iterator.next());

      int slot;
      // All 30 slots are first reset to -1, so slots past totalTreasure read as empty instead of
      // keeping values from an earlier profile. For example, totalTreasure 3 fills slots 0 to 2,
      // and slots 3 to 29 stay -1.
      for(slot = 0; slot < 30; ++slot) {
         player.treasureIds[slot] = -1;
         player.treasureCounts[slot] = -1;
      }

      for(slot = 0; slot < player.totalTreasure; ++slot) {
         player.treasureIds[slot] = Integer.valueOf((String)iterator.next());
         player.treasureCounts[slot] = Integer.valueOf((String)iterator.next());
      }

      // Integer.valueOf throws NumberFormatException on a non-numeric token. The last three fields
      // are instead read through TextHelper.parseInt with 0 as its second argument.
      player.skillPointsRemain = Integer.valueOf((String)iterator.next());
      player.attributePointsRemain = TextHelper.parseInt((String)iterator.next(), 0);
      player.honor = TextHelper.parseInt((String)iterator.next(), 0);
      player.maxHonor = TextHelper.parseInt((String)iterator.next(), 0);
      // This runs only after every field has been written.
      ResourceRequests.markLoaded();
   }
}
