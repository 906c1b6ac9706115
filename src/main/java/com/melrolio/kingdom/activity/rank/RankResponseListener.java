/*
 * Handles rank query replies. For action 55 it treats the response as a RankListResponse and makes
 * the requested page the current one. It classifies that page against a full page of 25 items,
 * then pushes the items into the adapter and the page buttons. Every other action is ignored here.
 */
package com.melrolio.kingdom.activity.rank;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.net.data.RankListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

import java.util.ArrayList;

final class RankResponseListener extends ActionCallback {
	private RankListActivity activity;

	RankResponseListener(final RankListActivity activity,
			final DialogHost dialogHost,
			final ProgressOverlayHost progressOverlayHost) {
		super(dialogHost, progressOverlayHost);
		this.activity = activity;
	}

	@Override
	public final void onResponse(final int action, final Response response) {
		switch (action) {
		case 55: // rank query response
			RankListResponse rankResponse = (RankListResponse) response;
			this.activity.currentPage = this.activity.queryPage;
			ArrayList items = rankResponse.getItems();
			// For example, page 0 with 25 items gives AT_FIRST and with 10 gives ONE_PAGE; page 3
			// with 25 gives NORMAL and with 7 gives AT_LAST. A last page holding exactly 25 items
			// is classed NORMAL, so next stays enabled.
			if (this.activity.currentPage == 0) {
				if (items.size() < 25) {
					this.activity.pageStatus = PageStatus.ONE_PAGE;
				} else {
					this.activity.pageStatus = PageStatus.AT_FIRST;
				}
			} else {
				// A later page with fewer than 25 items is the last one.
				this.activity.pageStatus = items.size() < 25 ? PageStatus.AT_LAST : PageStatus.NORMAL;
			}

			this.activity.adapter.setItems(items);
			// Without this notification the ListView would keep showing the previous page's rows.
			this.activity.adapter.notifyDataSetChanged();
			this.activity.updatePageButtons(this.activity.pageStatus);
			break;
		}
	}
}
