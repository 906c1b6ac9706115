/*
 * Gives a building-upgrade reply its message: codes 2070, 2071, 2041 and 2042 get dedicated
 * strings, and the rest use ServerProtocol.errorMessage. parseResponse sets a start-upgrading
 * string without reading the iterator. Unlike the alliance handlers, it works on a plain Response
 * with no cast.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class BuildingUpgradeHandler implements ResultHandler {
  BuildingUpgradeHandler() {
  }

  @Override
  public final void fillMessage(Iterator it, Response response) {
    if (response.code == 2070) {
      response.message = Kingdom.application.getString(R.string.upgrade_error_upgrading);
    } else if (response.code == 2071) {
      // Code 2071 reuses the trap and turret tech string, so both features show the same text for
      // it.
      response.message = Kingdom.application.getString(R.string.trap_turret_upgrade_error_tech);
    } else if (response.code == 2041) {
      response.message = Kingdom.application.getString(R.string.upgrade_error_insufficient_resource);
    } else if (response.code == 2042) {
      response.message = Kingdom.application.getString(R.string.upgrade_error_top_level);
    } else {
      response.message = ServerProtocol.errorMessage(response.code);
    }
  }

  @Override
  public final void parseResponse(Iterator it, Response response, Object... objects) {
    response.message = Kingdom.application.getString(R.string.start_upgrading);
  }

}
