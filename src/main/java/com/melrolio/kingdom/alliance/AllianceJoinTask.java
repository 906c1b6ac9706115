/*
 * Passes a String and an Integer to ServerRequests.fetchTownList under the fixed MessageTask code
 * 4.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceJoinTask extends MessageTask {
  
  public AllianceJoinTask(ResponseHandler handler) {
    super(handler, 4);    
  }

  protected Object doInBackground(Object... p) {
	Object[] params = (Object[])p;
    // The casts check only the first two elements, and a null second element fails on unboxing.
    return ServerRequests.fetchTownList((String)params[0], ((Integer)params[1]).intValue());
  } 
}
