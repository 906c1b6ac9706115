/*
 * Fetches records for the Integer in the first param under code 263; a Long or String there throws
 * ClassCastException at the cast.
 */
package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class TreasureIntTask extends MessageTask {
	public TreasureIntTask(ResponseHandler handler) {
		super(handler, 263);
	}

	@Override
	protected Object doInBackground(Object... id) {
		// Only the first element, an Integer, is read.
		return TreasureData.fetchRecords((Integer) id[0]);
	}
}
