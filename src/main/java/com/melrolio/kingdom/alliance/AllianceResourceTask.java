/*
 * Sends two Integers, in order, to ServerRequests.fetchSquares under the fixed MessageTask code
 * 48.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceResourceTask extends MessageTask {
	  
	  public AllianceResourceTask(ResponseHandler handler) {
	    super(handler, 48);
	  }

	  protected Object doInBackground(Object... p) {
	    // This cast needs an array whose runtime type is Integer[], and a plain Object[] throws
	    // ClassCastException.
	    Integer[] params = (Integer[])p;
		return ServerRequests.fetchSquares(params[0].intValue(), params[1].intValue());
	  } 
	}
