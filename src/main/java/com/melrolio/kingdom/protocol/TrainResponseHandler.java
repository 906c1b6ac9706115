/*
 * Turns the result of an alliance troop training request into a message. fillMessage checks codes
 * 2630 to 2635 one by one, maps each to its own text, and otherwise falls back to
 * ServerProtocol.errorMessage. parseResponse sets the training success text without reading the
 * reply.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class TrainResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    if (paramResponse.code == 2630)
    {
      paramResponse.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_resource);
      return;
    }
    if (paramResponse.code == 2631)
    {
      paramResponse.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_people);
      return;
    }
    if (paramResponse.code == 2632)
    {
      paramResponse.message = Kingdom.application.getString(R.string.alliance_train_activity_in_training);
      return;
    }
    if (paramResponse.code == 2633)
    {
      paramResponse.message = Kingdom.application.getString(R.string.alliance_train_activity_insufficient_troop_num);
      return;
    }
    if (paramResponse.code == 2634)
    {
      paramResponse.message = Kingdom.application.getString(R.string.alliance_train_activity_insufficient_troop_type);
      return;
    }
    if (paramResponse.code == 2635)
    {
      paramResponse.message = Kingdom.application.getString(R.string.alliance_activity_insufficient_permission);
      return;
    }
    // Any code outside 2630 to 2635 reaches this line, including codes from other handlers'
    // ranges, and gets the generic text.
    paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    paramResponse.message = Kingdom.application.getString(R.string.military_util_train_succeffully);
  }
}
