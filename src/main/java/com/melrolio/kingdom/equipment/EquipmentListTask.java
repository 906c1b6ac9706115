package com.melrolio.kingdom.equipment;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class EquipmentListTask extends MessageTask {
	  
	public EquipmentListTask(ResponseHandler handler) {
	    super(handler, 144);
	  }

	  protected Object doInBackground(Object... p) {
		 // The first param is an Integer; it is passed as it is.
		 return ResourceRequests.fetchBuildings((Integer) p[0]);
	  } 
	}
