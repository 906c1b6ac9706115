/*
 * Sends one String tag to ServerRequests.fetchMessages under the fixed MessageTask code 151.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceByTagTask extends MessageTask {
	  
	  public AllianceByTagTask(ResponseHandler handler) {
	    super(handler, 151);    
	  }
	  
	  /**
	   * The params are Strings. Only the first element is sent.
	   */
	  protected Object doInBackground(Object... p) {
		// The copy checks every element, so a non-String anywhere throws ArrayStoreException
		// before the tag is read.
		String[] params = java.util.Arrays.copyOf(p, p.length, String[].class);
		String tag = params[0];
	    return ServerRequests.fetchMessages(tag);
	  }
	  
	}
