/*
 * Handles replies on the alliance list screen. For action 50, a successful page replaces the
 * adapter's items, confirms the requested page as startPage and sets the paging arrows. A failed
 * or null reply rolls currentPage back to startPage. Action 51 only shows the server's message.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.ListResponse2;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.PagePosition;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class AllianceListCallback extends ActionCallback {
	private AllianceListActivity activity;

	AllianceListCallback(AllianceListActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		switch (action) {
			case 50: {
				// message is checked for null only here; action 51 reads message.message without a
				// check.
				if (message != null) {
					if (message.code == 0) {
						activity.adapter.setItems(((ListResponse2) message).unions);
						activity.adapter.notifyDataSetChanged();

						// currentPage holds the page that was requested; copying it into startPage
						// confirms it, so a later failure rolls back to this page.
						activity.startPage = activity.currentPage;
						// A page at or below 0 is clamped to 0 and treated as the first page; e.g.
						// a reply for page 3 with 25 unions gives NORMAL, and one with 7 unions
						// gives AT_LAST.
						if (activity.startPage <= 0) {
							activity.currentPage = 0;
							activity.startPage = 0;
							activity.updateArrows(PagePosition.AT_FIRST);
						} else if (((ListResponse2) message).unions.size() < 25) {
							// A short page after the first is the last one.
							activity.updateArrows(PagePosition.AT_LAST);
						} else {
							activity.updateArrows(PagePosition.NORMAL);
						}

					} else {
						activity.currentPage = activity.startPage;
						Logger.info("Request page faild.");
					}
				} else {
					activity.currentPage = activity.startPage;
					Logger.info("Request page faild.");
				}
			}
				break;

			case 51: {
				activity.showMessage(message.message);
			}
				break;
		}
	}
}
