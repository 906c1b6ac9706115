/*
 * Ignores its arguments and returns the result of ServerRequests.fetchQuests, with the MessageTask
 * code chosen by the constructor's caller.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceSelfTask extends MessageTask {
  
  public AllianceSelfTask(ResponseHandler handler,int msg) {
    super(handler, msg);    
  }
  
  protected Object doInBackground(Object... p) {
    return ServerRequests.fetchQuests();
  }
  
}
