package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Reinforces an alliance mine or calls troops back from it; the caller picks the message id.
 */
public final class MineActionTask extends MessageTask {

	  public MineActionTask(ResponseHandler handler, int msg) {
	    super(handler, msg);
	  }

	  /**
	   * Five Integers: action (0 reinforce, 1 recall), infantry, cavalry, archers, catapults.
	   */
	  protected Object doInBackground(Object... p) {
	    // Exactly five params are read. Fewer throw ArrayIndexOutOfBoundsException; more are
	    // ignored.
	    return ServerRequests.fetchReport((Integer) p[0], (Integer) p[1], (Integer) p[2],
	        (Integer) p[3], (Integer) p[4]);
	  }
	}
