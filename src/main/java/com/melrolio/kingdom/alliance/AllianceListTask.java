/*
 * Ignores any arguments passed in and returns the result of ServerRequests.fetchNotices under the
 * fixed MessageTask code 274.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceListTask extends MessageTask {
  
  public AllianceListTask(ResponseHandler handler) {
    super(handler, 274);
    
  }

  protected Object doInBackground(Object... p) {
    return ServerRequests.fetchNotices();
  } 
}
