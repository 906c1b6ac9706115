/*
 * Fetches the alliance map in the background under code 98; params are not read, and
 * GameRequests2's result is returned unchanged.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceSyncTask extends MessageTask {
	public AllianceSyncTask(ResponseHandler listener) {
		super(listener, 98);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return GameRequests2.fetchAllianceMap();
	}
}
