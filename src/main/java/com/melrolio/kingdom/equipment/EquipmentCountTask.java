/*
 * Sends one Integer to ResourceRequests.fetchDetail under the fixed MessageTask code 131.
 */
package com.melrolio.kingdom.equipment;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class EquipmentCountTask extends MessageTask {
	  
	public EquipmentCountTask(ResponseHandler handler) {
	    super(handler, 131);
	  }

	  /**
	   * The first param must be a non-null Integer.
	   */
	  protected Object doInBackground(Object... p) {
		 // Only p[0] is cast, so the later elements may be of any type.
		 return ResourceRequests.fetchDetail(((Integer) p[0]).intValue());
	  } 
	}
