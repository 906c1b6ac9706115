/*
 * Maps scout reply code 2400 to a wrong-city string and any other code to
 * ServerProtocol.errorMessage. parseResponse ignores the iterator and stores a scout-success
 * string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class ScoutHandler implements ResultHandler {
  ScoutHandler() {
  }

  @Override
  public final void fillMessage(Iterator it, Response response) {
    if (response.code == 2400) {
      response.message = Kingdom.application.getString(R.string.wrong_city);
    } else {
      response.message = ServerProtocol.errorMessage(response.code);
    }
  }

  @Override
  public final void parseResponse(Iterator it, Response response, Object... objects) {
    response.message = Kingdom.application.getString(R.string.scout_successfully);
  }

}
