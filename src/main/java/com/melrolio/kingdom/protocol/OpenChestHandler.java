/*
 * Builds the message for an open-chest request. Failure code 2380 gets its own text. On success,
 * the first reply token chooses one of three reward messages, each filled from the next token.
 * response.data is set to 0 for the first kind and 1 for the other two.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class OpenChestHandler implements ResultHandler {

   @Override
   public final void fillMessage(Iterator iterator, Response response) {
      if (response.code == 2380) {
         response.message = Kingdom.application.getString(R.string.treasure_activity_open_chest_failed);
      } else {
         response.message = ServerProtocol.errorMessage(response.code);
      }

   }

   @Override
   public final void parseResponse(Iterator iterator, Response response, Object... parameters) {
      // Only kinds 0, 1 and 2 are handled; any other value leaves both message and data untouched
      // and reads no further tokens.
      int rewardKind = Integer.valueOf((String)iterator.next()).intValue();
      int level;
      if (rewardKind == 0) {
         level = Integer.valueOf((String)iterator.next()).intValue();
         // For kind 0 the token is a treasure level, which TreasureData maps to a type, then a
         // base index, and separately to a display name.
         int treasureType = TreasureData.getTreasureType(level);
         int treasureBaseIndex;
         // A base index of -1 is shown as 0, so the format string always gets a number.
         if ((treasureBaseIndex = TreasureData.getBaseTreasureIndex(treasureType)) == -1) {
            treasureBaseIndex = 0;
         }

         response.message = String.format(Kingdom.application.getString(R.string.open_box_successful_level), treasureBaseIndex, TreasureData.getTreasureName(level));
         // data tells kind 0 apart (0) from kinds 1 and 2 (both 1), so a caller can branch without
         // parsing the message text.
         response.data = new Integer(0);
      } else if (rewardKind == 1) {
         level = Integer.valueOf((String)iterator.next()).intValue();
         // For kinds 1 and 2 the token is the amount itself, inserted straight into the format
         // string.
         response.message = String.format(Kingdom.application.getString(R.string.open_box_successful_money), level);
         response.data = new Integer(1);
      } else if (rewardKind == 2) {
         level = Integer.valueOf((String)iterator.next()).intValue();
         response.message = String.format(Kingdom.application.getString(R.string.open_box_successful_coins), level);
         response.data = new Integer(1);
      }

   }
}
