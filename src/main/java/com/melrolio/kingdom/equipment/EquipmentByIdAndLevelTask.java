/*
 * Passes two Integers to ResourceRequests.fetchItemsByCategory under the fixed MessageTask code
 * 113.
 */
package com.melrolio.kingdom.equipment;

import com.melrolio.kingdom.protocol.ResourceRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class EquipmentByIdAndLevelTask extends MessageTask {
	  
	  public EquipmentByIdAndLevelTask(ResponseHandler handler) {
	    super(handler, 113);
	  }

	  /**
	   * The params are at least 2 Integers. Both values are sent in order.
	   */
	  protected Object doInBackground(Object... p) {
	    // The copy throws ArrayStoreException for any non-Integer element, and a null first or
	    // second element fails when it is unboxed.
	    Integer[] params = java.util.Arrays.copyOf(p, p.length, Integer[].class); 
		return ResourceRequests.fetchItemsByCategory(params[0].intValue(), params[1].intValue());
	  } 
	}
