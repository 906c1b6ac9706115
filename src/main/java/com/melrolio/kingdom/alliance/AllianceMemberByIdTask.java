package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceMemberByIdTask extends MessageTask {
	  
	  public AllianceMemberByIdTask(ResponseHandler handler) {
	    super(handler, 281);
	    
	  }

	  /**
	   * The first param is an Integer. Unboxing a null first element throws before any request
	   * is sent.
	   */
	  protected Object doInBackground(Object... p) {
		int id = ((Integer) p[0]).intValue();
	    return ServerRequests.fetchCity(id);
	  } 
	}
