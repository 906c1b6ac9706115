/*
 * Chooses the text shown after a loyalty enhancement. parseResponse sets the success text.
 * fillMessage maps codes 2500 to 2502 to their own texts and leaves other codes to
 * ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class EnhanceLoyaltyResponseHandler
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
    case 2500:
      paramResponse.message = Kingdom.application.getString(R.string.management_activity_enhance_loyalty_insufficient_coins);
      return;
    case 2501:
      paramResponse.message = Kingdom.application.getString(R.string.management_activity_enhance_loyalty_coins_invalid);
      return;
    // 2502 is the one code that exits the switch; the assignment after it supplies the already_100
    // text.
    case 2502:
    }
    paramResponse.message = Kingdom.application.getString(R.string.management_activity_enhance_loyalty_already_100);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.management_activity_enhance_loyalty_successful);
  }
}
