package com.melrolio.kingdom.views;

import android.app.Activity;

import com.melrolio.kingdom.protocol.GameState;

/**
 * The player's figures a screen shows (gold and the city's resources, held by the kingdom info):
 * refresh reloads them from the server, only while the host runs; screens redraw from the
 * kingdom-info broadcast that follows the reload.
 */
public final class InfoPanel {
	private final StatusProvider host;

	/**
	 * The activity is not kept; only the status host is.
	 */
	public InfoPanel(Activity activity, StatusProvider host) {
		this.host = host;
	}

	public final void refresh() {
		// In any other status the refresh is skipped, not deferred.
		if (host.getStatus() == ActivityStatus.RUN) {
			GameState.refreshData(1);
		}
	}
}
