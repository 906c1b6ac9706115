/*
 * Handles the server reply for action 48 on the alliance event list screen and ignores every other
 * action. It commits the requested page as the current one, derives the page mode from the page
 * number and how many events came back, and hands the events to the activity's adapter.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.EventListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

import java.util.ArrayList;

final class AllianceEventListCallback extends ActionCallback {
	private AllianceEventListActivity activity;

	AllianceEventListCallback(AllianceEventListActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		EventListResponse response = (EventListResponse) message;

		switch (action) {
			case 48: {
				// The requested page becomes current only when its reply arrives; e.g. page 1 with
				// 10 events gives ONE_PAGE, and page 1 with 25 events gives AT_FIRST.
				activity.currentPage = activity.queryPage;

				ArrayList events = response.tags;
				if (activity.currentPage == 1) {
					if (events.size() < 25) {
						activity.pageStatus = PageMode.ONE_PAGE;
					} else {
						activity.pageStatus = PageMode.AT_FIRST;
					}
				} else {
					// A short page after the first is the last one.
					activity.pageStatus = events.size() < 25 ? PageMode.AT_LAST : PageMode.NORMAL;
				}

				activity.adapter.setItems(events);
				activity.adapter.notifyDataSetChanged();
			}
				break;
		}
	}
}
