/*
 * Produces the message for abandoning an alliance mine. fillMessage maps codes 2700 to 2703 to
 * mine-specific or permission texts and sends every other code to ServerProtocol.errorMessage.
 * parseResponse always sets the abandon-success text and reads nothing from the reply.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceMineAbandonResponseHandler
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
    case 2700:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_abandon_no_such_mine);
      return;
    case 2701:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_abandon_call_back_troop);
      return;
    case 2702:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_abandon_finish_job);
      return;
    // 2703 is the only code that falls out of the switch. It lands on the shared alliance
    // permission text, which the reinforce, scout and train handlers also use.
    case 2703:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_activity_insufficient_permission);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.alliance_mine_activity_abandon_success);
  }
}
