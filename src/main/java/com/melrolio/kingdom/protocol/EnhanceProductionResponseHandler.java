/*
 * Sets the message after a production enhancement. Success gets a fixed text. On failure, codes
 * 2302 and 2460 get one of two coin texts, and any other code gets the generic
 * ServerProtocol.errorMessage text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class EnhanceProductionResponseHandler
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
    case 2302:
      paramResponse.message = Kingdom.application.getString(R.string.shorten_time_error_invalid_coins);
      return;
    // Code 2460 falls out of the switch to the insufficient-coins text, while 2302 gets the
    // invalid-coins text. ShortenTimeResponseHandler uses the same two strings for 2470 and 2471.
    case 2460:
    }
    paramResponse.message = Kingdom.application.getString(R.string.shorten_time_error_insufficient_coins);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.enhance_production_successfully);
  }
}
