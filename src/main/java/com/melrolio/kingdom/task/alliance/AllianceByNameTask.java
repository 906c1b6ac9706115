/*
 * Fetches a member notice for the first String param in the background, passing null as the
 * handler to MessageTask along with code 292.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.task.MessageTask;

public final class AllianceByNameTask extends MessageTask {
	public AllianceByNameTask() {
		super(null, 292);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return GameRequests2.fetchMemberNotice(((String[]) params)[0]);
	}
}
