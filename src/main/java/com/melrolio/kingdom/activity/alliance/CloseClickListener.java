/*
 * Click handler that simply finishes the activity reached through the given MemberListCallback,
 * without setting any result.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private MemberListCallback callback;

	CloseClickListener(MemberListCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		callback.activity.finish();
	}

}
