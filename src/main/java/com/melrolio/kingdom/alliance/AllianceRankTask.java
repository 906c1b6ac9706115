/*
 * Ignores any arguments passed in and returns the result of ServerRequests.fetchStatus under the
 * fixed MessageTask code 272.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceRankTask extends MessageTask {
  
  public AllianceRankTask(ResponseHandler handler) {
    super(handler, 272);
    
  }

  protected Object doInBackground(Object... p) {
    return ServerRequests.fetchStatus();
  } 
}
