package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Sends troops to attack an alliance mine and reports under message id 277.
 */
public final class DispatchTask extends MessageTask {

	  public DispatchTask(ResponseHandler handler) {
	    super(handler, 277);
	  }

	  /**
	   * Five Integers: mine number (from 1), infantry, cavalry, archers, catapults.
	   */
	  protected Object doInBackground(Object... p) {
	    // Exactly five params are read. Fewer throw ArrayIndexOutOfBoundsException; more are
	    // ignored.
	    return ServerRequests.fetchTroops((Integer) p[0], (Integer) p[1], (Integer) p[2],
	        (Integer) p[3], (Integer) p[4]);
	  }
	}
