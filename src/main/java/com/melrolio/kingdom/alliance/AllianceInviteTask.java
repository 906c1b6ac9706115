/*
 * Sends the first String argument to ServerRequests.fetchProfile under the fixed MessageTask code
 * 153.
 */
package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceInviteTask extends MessageTask {
  
  public AllianceInviteTask(ResponseHandler handler) {
    super(handler, 153);   
  }

  /**
   * The params are Strings. Only the first entry is sent.
   */
  protected Object doInBackground(Object... p) {
	// Every element must be a String or the copy throws ArrayStoreException.
	String[] params = java.util.Arrays.copyOf(p, p.length, String[].class);  
    return ServerRequests.fetchProfile(params[0]);
  } 
}
