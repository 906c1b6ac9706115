/*
 * Sends two Integer arguments, in order, to ServerRequests.fetchRoute under the fixed MessageTask
 * code 265.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceContributeTask extends MessageTask{

	  public AllianceContributeTask(ResponseHandler handler) {
	    super(handler, 265);
	  }

	  /**
	   * The params are at least 2 Integers. Neither element may be null.
	   */
	  protected Object doInBackground(Object... p) {
	    // A non-Integer element makes the copy throw ArrayStoreException, and elements past the
	    // second are copied but never sent.
	    Integer[] params = java.util.Arrays.copyOf(p, p.length, Integer[].class);
	    return ServerRequests.fetchRoute(params[0].intValue(), params[1].intValue());
	  } 
	}
