package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceContributeTask extends MessageTask{

	  public AllianceContributeTask(ResponseHandler handler) {
	    super(handler, 265);
	  }

	  /**
	   * The params must be an Integer[] of length at least 2. Neither element may be null.
	   */
	  protected Object doInBackground(Object... p) {
	    Integer[] params = (Integer[])p;
	    return ServerRequests.fetchRoute(params[0].intValue(), params[1].intValue());
	  } 
	}
