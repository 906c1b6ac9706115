/*
 * Closes the push settings screen by finishing the ServerpushServiceActivity it was built with.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private ServerpushServiceActivity activity;

	CloseClickListener(final ServerpushServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
