/*
 * Ignores any arguments passed in and returns the result of ResourceRequests.fetchInventory under
 * the fixed MessageTask code 80.
 */
package com.melrolio.kingdom.equipment;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class EquipmentAllTask extends MessageTask {
	  
	public EquipmentAllTask(ResponseHandler handler) {
	    super(handler, 80);
	  }

	  protected Object doInBackground(Object... p) {
		 return ResourceRequests.fetchInventory();
	  } 
	}
