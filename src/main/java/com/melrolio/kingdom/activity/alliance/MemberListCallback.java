/*
 * Handles the reply for action 41 on the member list screen. On code 0, the adapter receives the
 * union's member list and refreshes. On any other code, a non-empty server message is shown in a
 * dialog whose button is a CloseClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.MemberListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MemberListCallback extends ActionCallback {
	final MemberListActivity activity;

	MemberListCallback(MemberListActivity activity, DialogHost dialogHost, ProgressOverlayHost obs) {
		super(dialogHost, obs);
		this.activity = activity;
	}

	@Override
	public final void onResponse(int action, Response message) {
		MemberListResponse response = (MemberListResponse) message;

		switch (action) {
			case 41: {
				if (response.code == 0) {
					activity.memberAdapter.setItems(response.unionUnit.unionMembers);
					activity.memberAdapter.notifyDataSetChanged();
				} else {
					// A null or empty message shows nothing, so such a failure leaves the list
					// unchanged without telling the user.
					if (response.message != null && response.message.compareTo("") != 0) {
						activity.showDialog2(response.message, new CloseClickListener(this));
					}
				}
			}
				break;
		}
	}
}
