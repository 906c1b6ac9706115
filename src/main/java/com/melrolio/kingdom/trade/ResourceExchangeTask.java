package com.melrolio.kingdom.trade;

import com.melrolio.kingdom.protocol.DataRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

import java.util.ArrayList;

public final class ResourceExchangeTask extends MessageTask {
  
private ArrayList list= null;
  
  public ResourceExchangeTask(ResponseHandler handler) {
    super(handler, 17);  
  }

  /**
   * The params are at least 2 Integers. Both values are unboxed and sent in
   * order.
   */
  protected Object doInBackground(Object... p) {
    Integer[] params = java.util.Arrays.copyOf(p, p.length, Integer[].class);  
    	return DataRequests.fetchPage(params[0].intValue(), params[1].intValue());
  } 
}
