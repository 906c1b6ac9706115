/*
 * Ignores any arguments passed in and returns the result of ServerRequests.fetchRewards under the
 * fixed MessageTask code 280.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceStatusTask extends MessageTask {
  
  public AllianceStatusTask(ResponseHandler handler) {
    super(handler, 280);
    
  }

  protected Object doInBackground(Object... p) {
    return ServerRequests.fetchRewards();
  } 
}
