/*
 * Sends the first String argument to DataRequests.fetchListByName under the fixed MessageTask code
 * 17.
 */
package com.melrolio.kingdom.trade;

import com.melrolio.kingdom.protocol.DataRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class ResourceByKeyTask extends MessageTask {
  
  public ResourceByKeyTask(ResponseHandler handler) {
    super(handler, 17);    
  }

  /**
   * The params are Strings. The first element is the lookup name.
   */
  protected Object doInBackground(Object... p) {
	// All elements must be Strings or the copy throws ArrayStoreException, even though only the
	// first is sent.
	String[] params = java.util.Arrays.copyOf(p, p.length, String[].class);  
    return DataRequests.fetchListByName(params[0]);
  } 
}
