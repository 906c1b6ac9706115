/*
 * Sends a type and an amount, both Integers, to ServerRequests.fetchEvents under the fixed
 * MessageTask code 273, logging both values first.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;
import com.melrolio.kingdom.logging.Logger;

public final class AllianceBuyResourceTask extends MessageTask {
	  
	  public AllianceBuyResourceTask(ResponseHandler handler) {
	    super(handler, 273);
	  }

	  /**
	   * The params are at least 2 Integers, holding type then amount.
	   */
	  protected Object doInBackground(Object... p) {
	    // Copying into Integer[] throws ArrayStoreException on any non-Integer element, and with
	    // fewer than two elements params[1] throws.
	    Integer[] params = java.util.Arrays.copyOf(p, p.length, Integer[].class);
	    Logger.logInfo("AllianceBuyResourceTask", String.format("type: %1$d,amount:%2$d", params[0],params[1]));    
		
		return ServerRequests.fetchEvents(params[0].intValue(), params[1].intValue());
	  } 
	}
