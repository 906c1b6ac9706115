/*
 * Receives server replies for the member ranking screen; for request 41 it replaces the ranking
 * adapter's items with the members list from the reply and tells the adapter to redraw.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.MemberListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MembersRankingCallback extends ActionCallback {

	private MembersRankingListActivity activity;

	MembersRankingCallback(MembersRankingListActivity a, DialogHost h,
			ProgressOverlayHost h2) {
		super(h, h2);
		activity = a;
	}

	@Override
	public final void onResponse(int requestId, Response response) {
		MemberListResponse response2 = (MemberListResponse) response;
		switch (requestId) {
		case 41:
			activity.rankingAdapter
					.setItems(response2.unionUnit.unionMembers);
			activity.rankingAdapter.notifyDataSetChanged();
			break;
		}
	}

}
