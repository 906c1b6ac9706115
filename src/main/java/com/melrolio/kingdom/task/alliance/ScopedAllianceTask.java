/*
 * Sends one of three alliance requests under code 97, picked by the Scope given at construction,
 * with the Strings in params as arguments.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class ScopedAllianceTask extends MessageTask {
	private Scope scope;

	public ScopedAllianceTask(ResponseHandler listener, Scope scope) {
		super(listener, 97);
		this.scope = scope;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] args = (String[]) params;
		// WORLD and ALLIANCE read only args[0]; PRIVATE also reads args[1], so it needs at least
		// two Strings, and a null scope throws NullPointerException here.
		switch (scope) {
		case WORLD:
			return GameRequests2.fetchAllianceInfo(args[0]);
		case ALLIANCE:
			return GameRequests2.fetchAllianceMembers(args[0]);
		case PRIVATE:
			return GameRequests2.requestAllianceJoin(args[0], args[1]);
		default:
			return null;
		}
	}
}
