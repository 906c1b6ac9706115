package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Loads data for one id and reports it under message id 290.
 */
public final class AllianceInfoByIdTask extends MessageTask{
	  
	  public AllianceInfoByIdTask(ResponseHandler handler) {
	    super(handler, 290);
	    
	  }

	  protected Object doInBackground(Object... p) {
	    // The first param is an Integer. A null first element throws NullPointerException when
	    // intValue runs.
	    Integer id = (Integer) p[0]; 
	    return ServerRequests.fetchAlliance(id.intValue()); 
	  } 
	}
