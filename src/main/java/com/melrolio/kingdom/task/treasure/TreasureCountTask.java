/*
 * Fetches all records in the background under code 129; the params are accepted but never read.
 */
package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class TreasureCountTask extends MessageTask {
	public TreasureCountTask(ResponseHandler handler) {
		super(handler, 129);
	}

	@Override
	protected Object doInBackground(Object... id) {
		return TreasureData.fetchAllRecords();
	}
}
