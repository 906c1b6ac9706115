package com.melrolio.kingdom.alliance;

import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * Donates resources to the alliance and reports under message id 264.
 */
public final class DonateTask extends MessageTask {

	  public DonateTask(ResponseHandler handler) {
	    super(handler, 264);
	  }

	  /**
	   * Six Integers: wood, stone, iron, food, silver, subsidy.
	   */
	  protected Object doInBackground(Object... p) {
	    // Exactly six params are read. Fewer throw ArrayIndexOutOfBoundsException; more are
	    // ignored.
	    return ServerRequests.fetchBattleResult((Integer) p[0], (Integer) p[1], (Integer) p[2],
	        (Integer) p[3], (Integer) p[4], (Integer) p[5]);
	  }
	}
