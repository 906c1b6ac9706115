/*
 * Ignores any arguments passed in and returns the result of ServerRequests.fetchSummary under the
 * fixed MessageTask code 288.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceMembersTask extends MessageTask {
  
  public AllianceMembersTask(ResponseHandler handler) {
    super(handler, 288);
    
  }

  protected Object doInBackground(Object... p) {
    return ServerRequests.fetchSummary();
  } 
}
