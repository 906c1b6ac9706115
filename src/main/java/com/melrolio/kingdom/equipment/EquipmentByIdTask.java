package com.melrolio.kingdom.equipment;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class EquipmentByIdTask extends MessageTask {
	  
	public EquipmentByIdTask(ResponseHandler handler) {
	    super(handler, 115);
	  }

	  /**
	   * The first param is an Integer; it is unboxed before the call.
	   */
	  protected Object doInBackground(Object... p) {
		 return ResourceRequests.fetchCatalog(((Integer) p[0]).intValue());
	  } 
	}
