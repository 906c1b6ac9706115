/*
 * Builds the message for an alliance donation. fillMessage picks a specific text for codes 2640 to
 * 2643 and defers any other code to ServerProtocol.errorMessage. parseResponse sets a fixed
 * success text without reading the reply.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceDonationResponseHandler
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
    case 2640:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_donation_activity_donate_not_enough_resource);
      return;
    case 2641:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_donation_activity_donate_alliance_not_exist);
      return;
    case 2642:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_donation_activity_donate_not_enough_money);
      return;
    // 2643 falls through to the coins text after the switch; the other listed codes return inside
    // it.
    case 2643:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_donation_activity_donate_not_enough_coins);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    // The iterator is left untouched, so any fields the server sends after success are not
    // consumed here.
    paramResponse.message = Kingdom.application.getString(R.string.alliance_donation_activity_donate_success);
  }
}
