/*
 * Ignores its arguments and returns the result of ServerRequests.fetchHistory under MessageTask
 * code 41, the same code AllianceCountTask uses.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceQuitTask extends MessageTask {
  
  public AllianceQuitTask(ResponseHandler handler) {
    super(handler, 41);
  }

  protected Object doInBackground(Object... p) {    
    return ServerRequests.fetchHistory();
  } 
}
