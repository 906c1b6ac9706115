/*
 * Handles the reply to request 53 from the ranking screen by showing its message in a dialog whose
 * button is handled by SubmitClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class MembersRankingRequestCallback extends ActionCallback {
	/**
	 * Package-visible because SubmitClickListener reaches the activity and its loadCallback
	 * through this field.
	 */
	final MembersRankingListActivity activity;

	MembersRankingRequestCallback(MembersRankingListActivity a,
			DialogHost host, ProgressOverlayHost host2) {
		super(host, host2);
		activity = a;
	}

	@Override
	public final void onResponse(int requestId, Response response) {
		switch (requestId) {
		// For 53, the reply message is shown along with a listener that reloads the ranking.
		case 53:
			activity.showDialog2(response.message,
					new SubmitClickListener(this));
			break;
		}
	}

}
