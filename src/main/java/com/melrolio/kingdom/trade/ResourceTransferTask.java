/*
 * Passes two Integers and a String, in that order, to DataRequests.fetchDetailByName under the
 * fixed MessageTask code 135.
 */
package com.melrolio.kingdom.trade;

import com.melrolio.kingdom.protocol.DataRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class ResourceTransferTask extends MessageTask {
  
  public ResourceTransferTask(ResponseHandler handler) {
    super(handler, 135);    
  }

  protected Object doInBackground(Object... p) {   
	Object[] params = (Object[])p;  
    // At least three elements are needed, and a null Integer fails on unboxing.
    return DataRequests.fetchDetailByName(((Integer) params[0]).intValue(), ((Integer)params[1]).intValue(), (String)params[2]);
  } 
}
