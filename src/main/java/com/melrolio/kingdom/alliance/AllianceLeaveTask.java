/*
 * Ignores any arguments passed in and returns the result of ServerRequests.fetchRanking under the
 * fixed MessageTask code 49.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceLeaveTask extends MessageTask {
	  
	  public AllianceLeaveTask(ResponseHandler handler) {
	    super(handler, 49);
	  }

	  protected Object doInBackground(Object... p) {
		return ServerRequests.fetchRanking();
	  } 
	}
