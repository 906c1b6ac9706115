/*
 * Sends one Integer id to ServerRequests.fetchArmies under the fixed MessageTask code 50.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceDetailTask extends MessageTask {
  
  public AllianceDetailTask(ResponseHandler handler) {
    super(handler, 50);
  }

  /**
   * The first param must be a non-null Integer.
   */
  protected Object doInBackground(Object... p) {
    // This is a direct cast, so only the first element is checked, and a non-Integer there throws
    // ClassCastException.
    Integer id = (Integer) p[0];
    return ServerRequests.fetchArmies(id.intValue());
  } 
}
