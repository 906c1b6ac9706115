package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

/**
 * fetch treasure by types: values up to 1000 request a treasure group,
 * larger values a treasure list.
 */
public final class TreasureRangeTask extends MessageTask {
	public TreasureRangeTask(ResponseHandler handler) {
		super(handler, 54);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Both elements are read, so two Integers are needed even though only the first picks the
		// branch.
		final int type = (Integer) params[0];
		final int page = (Integer) params[1];
		// The boundary is inclusive: 1000 takes the group request and 1001 takes the list request.
		return type <= 1000 ? TreasureData.fetchTreasureGroup(type, page)
				: TreasureData.fetchTreasureList(type, page);
	}
}
