/*
 * Sets the message for a scout request. Success gets a fixed text, code 2600 gets the alliance
 * permission text, and other codes get the generic ServerProtocol.errorMessage text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ScoutResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    switch (paramResponse.code)
    {
    default:
      paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
      return;
    // 2600 is the only listed case, and it falls out of the switch to the assignment below.
    case 2600:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_activity_insufficient_permission);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_scout_success);
  }
}
