/*
 * Fetches the alliance list in the background; unlike most tasks here the code comes from the
 * caller, so the same request can report under different codes.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceRefreshTask extends MessageTask {
	public AllianceRefreshTask(ResponseHandler listener, int code) {
		super(listener, code);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return GameRequests2.fetchAllianceList();
	}
}
