/*
 * Handles the reply for action 281 on the alliance mine log screen and ignores other actions. It
 * replaces the log adapter's items with the response entries and refreshes the list.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.ListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceMineLogCallback extends ActionCallback {
	private AllianceMineLogListActivity activity;

	AllianceMineLogCallback(AllianceMineLogListActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		ListResponse response = (ListResponse) message;

		switch (action) {
			case 281: {
				activity.mineLogAdapter.setItems(response.getEntries());
				// Without notifyDataSetChanged the list would keep showing the old rows.
				activity.mineLogAdapter.notifyDataSetChanged();
			}
				break;
		}

	}
}
