/*
 * Fetches one trade by the Long in the first param under code 130; an Integer there throws
 * ClassCastException, because a cast does not widen boxed types.
 */
package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class LongQueryTask extends MessageTask {
	public LongQueryTask(ResponseHandler handler) {
		super(handler, 130);
	}

	@Override
	protected Object doInBackground(Object... id) {
		// Only the first element, a Long, is read.
		return TreasureData.fetchTradeById((Long) id[0]);
	}
}
