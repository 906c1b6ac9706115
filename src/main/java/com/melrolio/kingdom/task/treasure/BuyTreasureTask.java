/*
 * Logs the first two params, then fetches market trades with them as Integers under code 35.
 */
package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class BuyTreasureTask extends MessageTask {
	public BuyTreasureTask(ResponseHandler handler) {
		super(handler, 35);
	}

	@Override
	protected Object doInBackground(Object... params) {
		final Object[] args = params;
		// For args (3, 10) this logs "type: 3,amount:10"; a non-integer element such as a String
		// makes String.format throw IllegalFormatConversionException before any fetch.
		Logger.logInfo("BuyTreasureTask", String.format("type: %1$d,amount:%2$d", args[0], args[1]));
		return TreasureData.fetchMarketTrades((Integer) args[0], (Integer) args[1]);
	}
}
