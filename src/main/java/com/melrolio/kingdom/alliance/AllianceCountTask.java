/*
 * Ignores its arguments and returns the result of ServerRequests.fetchTasks under the fixed
 * MessageTask code 41.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceCountTask extends MessageTask {
  
  public AllianceCountTask(ResponseHandler handler) {
    super(handler, 41);
    
  }

  protected Object doInBackground(Object... p) {
    return ServerRequests.fetchTasks();
  } 
}
