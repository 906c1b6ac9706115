/*
 * Gives the message after a request to shorten a timer. Success gets a fixed text; on failure,
 * codes 2470 and 2471 get coin texts and other codes get the generic ServerProtocol.errorMessage
 * text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class ShortenTimeResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    // EnhanceProductionResponseHandler uses the same two strings, there for codes 2460 and 2302.
    if (paramResponse.code == 2470)
      paramResponse.message = Kingdom.application.getString(R.string.shorten_time_error_insufficient_coins);
    else if (paramResponse.code == 2471)
      paramResponse.message = Kingdom.application.getString(R.string.shorten_time_error_invalid_coins);
    else
      paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.shorten_time_successfully);
  }
}
