/*
 * Serves both sending reinforcements to an alliance mine and calling troops back. parseResponse
 * tells the two apart by an extra argument the caller passes in. Failure codes 2670 to 2673 get
 * specific texts, and all others get the generic ServerProtocol.errorMessage text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceMineReinforceResponseHandler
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
    case 2670:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_action_invalid_id);
      return;
    case 2671:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_action_war_begin);
      return;
    case 2672:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_action_troop_number_incorrect);
      return;
    // Only 2673 falls through to the permission text after the switch.
    case 2673:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_activity_insufficient_permission);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    // The first extra argument chooses the message. A value of 0, or one that does not parse and
    // so takes the fallback of 0, means reinforce; any other number, such as 1, means callback.
    // The caller must pass at least one extra argument.
    if (TextHelper.parseInt(paramArrayOfObject[0].toString(), 0) == 0)
    {
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_reinforce_success);
      return;
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_callback_success);
  }
}
