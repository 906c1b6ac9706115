/*
 * Handles an invite-friends reply. Failures get the generic ServerProtocol.errorMessage text. On
 * success, the first reply field decides between the success text and that same generic text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class InviteFriendsResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    // Integer.valueOf throws NumberFormatException on a non-numeric first field, unlike the
    // TextHelper.parseInt used by other handlers.
    if (Integer.valueOf((String)paramIterator.next()).intValue() == 0)
      paramResponse.message = Kingdom.application.getString(R.string.invite_friends_successful);
    else
      paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
  }
}
