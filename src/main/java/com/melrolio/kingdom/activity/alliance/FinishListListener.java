/*
 * Click handler that closes the activity reached through the given InviteFriendsCallback and
 * leaves its result unset.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class FinishListListener implements View.OnClickListener {
	private InviteFriendsCallback activity;

	FinishListListener(InviteFriendsCallback activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.finish();
	}
}
