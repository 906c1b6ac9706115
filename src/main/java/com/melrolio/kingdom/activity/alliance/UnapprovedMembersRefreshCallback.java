/*
 * Handles the member-list reply for the unapproved-members screen. For request 41 it puts the
 * unapproved members from the reply into the activity's adapter and redraws the list. Other IDs
 * are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.MemberListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class UnapprovedMembersRefreshCallback extends ActionCallback {

	private UnapprovedMembersListActivity activity;

	UnapprovedMembersRefreshCallback(UnapprovedMembersListActivity activity,
			DialogHost dialogHost, ProgressOverlayHost progressOverlay) {
		super(dialogHost, progressOverlay);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int requestID, Response response) {
		// The cast comes before the switch, so every response delivered here must be a
		// MemberListResponse.
		MemberListResponse res = (MemberListResponse) response;
		switch (requestID) {
		case 41:
			activity.membersAdapter.setItems(res.unionUnit.unprovedUnionMembers);
			// setItems only swaps the list reference, so this call is needed for the list view to
			// redraw with the new rows.
			activity.membersAdapter.notifyDataSetChanged();
			break;
		}
	}
}
