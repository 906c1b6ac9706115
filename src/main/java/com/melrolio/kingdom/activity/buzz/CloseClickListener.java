/*
 * Close button: marks the flow closed, so OAuthActivity's back press won't reopen this screen,
 * then finishes.
 */
package com.melrolio.kingdom.activity.buzz;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private BuzzConnectActivity activity = null;

	CloseClickListener(BuzzConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		BuzzConnectActivity.closed=true;
		activity.finish();
	}
}
