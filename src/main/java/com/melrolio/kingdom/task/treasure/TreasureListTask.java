/*
 * Fetches auctions in the background under code 83; params are not read.
 */
package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class TreasureListTask extends MessageTask {
	public TreasureListTask(ResponseHandler handler) {
		super(handler, 83);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return TreasureData.fetchAuctions();
	}
}
