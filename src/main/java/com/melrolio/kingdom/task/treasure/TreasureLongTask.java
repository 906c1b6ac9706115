package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class TreasureLongTask extends MessageTask {
	public TreasureLongTask(ResponseHandler handler) {
		super(handler, 128);
	}

	@Override
	protected Object doInBackground(Object... id) {
		Object[] args = id;
		// The amount is optional: one Long alone sends 0, and longer values are narrowed to
		// int.
		int amount = args.length > 1 ? ((Long) args[1]).intValue() : 0;
		return TreasureData.fetchTreasureByKey((Long) args[0], amount);
	}
}
