/*
 * Builds the message for an equip or unequip request. Code 2252 gets the already-equipped text,
 * 2250 the full-bag text, and any other failure the generic protocol error text. On success, the
 * action the caller passed decides between the take-off and equip confirmations.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class TreasureEquipHandler implements ResultHandler {

   @Override
   public final void fillMessage(Iterator iterator, Response response) {
      if (response.code == 2252) {
         response.message = Kingdom.application.getString(R.string.treasure_equip_error_alread_equiped);
      } else if (response.code == 2250) {
         response.message = Kingdom.application.getString(R.string.purchase_error_full_bag);
      } else {
         response.message = ServerProtocol.errorMessage(response.code);
      }

   }

   @Override
   public final void parseResponse(Iterator iterator, Response response, Object... parameters) {
      // The action comes from the caller's first parameter, not the reply; it is turned to text
      // and parsed, so an Integer or a numeric String both work. With no parameters this throws
      // ArrayIndexOutOfBoundsException.
      int action = Integer.parseInt(String.valueOf(parameters[0]));
      if (action == 0) {
         response.message = Kingdom.application.getString(R.string.general_activity_take_off_successfully);
      } else if (action == 1) {
         response.message = Kingdom.application.getString(R.string.treasure_equip_succesfully);
      }

   }
}
