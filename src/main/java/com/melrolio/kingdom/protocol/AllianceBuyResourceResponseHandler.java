/*
 * Turns the server's reply to an alliance resource purchase into a message on the Response.
 * fillMessage maps failure codes 2760 to 2764 to their own texts and leaves any other code to
 * ServerProtocol.errorMessage. parseResponse reads one number from the reply and formats it into
 * the purchase-success text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceBuyResourceResponseHandler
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
    case 2760:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_buy_resource_activity_insufficient_coins);
      return;
    case 2761:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_buy_resource_activity_insufficient_amount);
      return;
    case 2762:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_buy_resource_activity_alliance_not_exist);
      return;
    case 2763:
      paramResponse.message = Kingdom.application.getString(R.string.alliance_buy_resource_activity_invalid_good);
      return;
    // Code 2764 has no body, so it falls out of the switch to the permission text below. Every
    // other listed case returns first, so only 2764 reaches that line.
    case 2764:
    }
    paramResponse.message = Kingdom.application.getString(R.string.alliance_buy_resource_activity_insufficient_permission);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    // The single reply field is parsed with 0 as its fallback and inserted into the
    // purchase_successfully format. A reply of "150" yields that text formatted with 150.
    int i = TextHelper.parseInt((String)paramIterator.next(), 0);
    paramResponse.message = String.format(Kingdom.application.getString(R.string.purchase_successfully), new Object[] { Integer.valueOf(i) });
  }
}
