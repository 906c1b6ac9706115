/*
 * Gives failure messages for an alliance reward request. Codes 2680 to 2683 map to specific texts,
 * and other codes go to ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceRewardResponseHandler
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
    case 2681:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_no_such_mine);
      return;
    case 2682:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_doesnot_exist);
      return;
    case 2683:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_error_2683);
      return;
    // 2680 sits last in the switch and falls out of it to the reward-failed text.
    case 2680:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_reward_failed);
  }

  /**
   * Success reads nothing from the reply and sets no message, so the Response keeps whatever
   * message it already held.
   */
  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
  }
}
