/*
 * Sends the first String argument to ServerRequests.fetchPlayerInfo under the fixed MessageTask
 * code 51.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceByIdTask extends MessageTask {
  
  public AllianceByIdTask(ResponseHandler handler) {
    super(handler, 51);
    
  }

  /**
   * The params are Strings. Only the first entry is used.
   */
  protected Object doInBackground(Object... p) {
	// Every element must be a String, even the ignored ones, or the copy throws
	// ArrayStoreException.
	String[] params = java.util.Arrays.copyOf(p, p.length, String[].class);  
    return ServerRequests.fetchPlayerInfo(params[0]);
  } 
}
