/*
 * Fetches the alliance log in the background under code 100; params are not read, and the result
 * is whatever GameRequests2.fetchAllianceLog returns.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceInfoTask extends MessageTask {
	public AllianceInfoTask(ResponseHandler listener) {
		super(listener, 100);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return GameRequests2.fetchAllianceLog();
	}
}
