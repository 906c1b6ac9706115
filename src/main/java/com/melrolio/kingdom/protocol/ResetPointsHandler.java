/*
 * Turns the server's answer to a reset-points request into a message for the user. Failure code
 * 2240 gets the insufficient-coins text, any other failure gets the generic protocol error text,
 * and a success gets a fixed confirmation.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ResetPointsHandler implements ResultHandler {

   @Override
   public final void fillMessage(Iterator iterator, Response response) {
      // 2240 is the only code with its own text; the rest go through ServerProtocol.errorMessage.
      if (response.code == 2240) {
         response.message = Kingdom.application.getString(R.string.shorten_time_error_insufficient_coins);
      } else {
         response.message = ServerProtocol.errorMessage(response.code);
      }

   }

   @Override
   public final void parseResponse(Iterator iterator, Response response, Object... parameters) {
      response.message = Kingdom.application.getString(R.string.reset_points_successfully);
   }
}
