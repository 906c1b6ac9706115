package com.melrolio.kingdom.equipment;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class EquipmentCountTask extends MessageTask {
	  
	public EquipmentCountTask(ResponseHandler handler) {
	    super(handler, 131);
	  }

	  /**
	   * The params must be an Integer[] whose first element is not null.
	   */
	  protected Object doInBackground(Object... p) {
		 return ResourceRequests.fetchDetail(((Integer[])p)[0].intValue());
	  } 
	}
