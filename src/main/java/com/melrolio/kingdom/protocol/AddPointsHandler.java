/*
 * Turns the server's answer to an add-points request into a message for the user. A failure gets
 * either the insufficient-points text or the generic protocol error text, and a success gets a
 * fixed confirmation.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AddPointsHandler implements ResultHandler {

   @Override
   public final void fillMessage(Iterator iterator, Response response) {
      // Code 2230 is the only failure with its own localized text; every other code falls back to
      // ServerProtocol.errorMessage.
      if (response.code == 2230) {
         response.message = Kingdom.application.getString(R.string.add_hero_point_error_insufficient_point);
      } else {
         response.message = ServerProtocol.errorMessage(response.code);
      }

   }

   @Override
   public final void parseResponse(Iterator iterator, Response response, Object... parameters) {
      response.message = Kingdom.application.getString(R.string.add_points_successfully);
   }
}
