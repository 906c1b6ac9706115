/*
 * Passes a String name and an Integer limit to ServerRequests.fetchTileInfo, with the MessageTask
 * code supplied by the constructor's caller.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceByNameTask extends MessageTask {
	  
	  public AllianceByNameTask(ResponseHandler handler,int msg) {
	    super(handler, msg);    
	  }
	  
	  protected Object doInBackground(Object... p) {
		Object[] params = (Object[])p;
		String name = (String)params[0];
		// A null second element throws NullPointerException on unboxing, and a non-Integer throws
		// ClassCastException.
		int limit = ((Integer)params[1]).intValue();
	    return ServerRequests.fetchTileInfo(name,limit);
	  }
	  
	}
