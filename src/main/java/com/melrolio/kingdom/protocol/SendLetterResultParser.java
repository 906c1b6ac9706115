/*
 * Maps the one-field reply to a sent letter into a user-facing message and stores both the code
 * and the message in the Response. The caller passes the recipient and a guild flag as data, as
 * TaskRequests.requestNameCheck does.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class SendLetterResultParser implements ResultHandler {

  @Override
  public final void fillMessage(Iterator<String> result, Response response) {
    response.message = ServerProtocol.errorMessage(response.code);
  }

  @Override
  public final void parseResponse(final Iterator<String> content, final Response response, final Object... data) {
    // data[0] is the recipient named in the not-found text, and data[1] picks the alliance or user
    // wording; both must be present.
    String uid = String.valueOf(data[0]);
    boolean isGuild = Boolean.parseBoolean(String.valueOf(data[1]));

    String message;
    // Codes 0, 1, 2 and 99 have their own messages and any other code gets the general error; a
    // non-numeric field throws NumberFormatException.
    Integer returnValue = Integer.valueOf(content.next());
    switch (returnValue) {
      case 0:
        message = Kingdom.application.getString(R.string.send_letter_successfully);
        break;
      case 1: {
        if (isGuild) {
          message = String.format(Kingdom.application.getString(R.string.send_letter_error_no_such_alliance_name), uid);
        } else {
          message = String.format(Kingdom.application.getString(R.string.send_letter_error_no_such_user_name), uid);
        }
        break;
      }
      case 2:
        message = Kingdom.application.getString(R.string.send_letter_error_permission_denied);
        break;
      case 99:
        message = Kingdom.application.getString(R.string.network_error);
        break;
      default:
        message = Kingdom.application.getString(R.string.send_letter_error_normal);
        break;
    }

    response.code = returnValue;
    response.message = message;
  }

}
