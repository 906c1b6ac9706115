/*
 * Sends the first String param as an alliance message under code 261; the params array must be a
 * String[] or the cast throws ClassCastException.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceLookupTask extends MessageTask {
	public AllianceLookupTask(ResponseHandler listener) {
		super(listener, 261);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return GameRequests2.sendAllianceMessage(((String[]) params)[0]);
	}

}
