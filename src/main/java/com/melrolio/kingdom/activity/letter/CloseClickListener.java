/*
 * Closes the mail-writing screen on click, reaching the activity through the callback's
 * package-visible field.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private WriteMailCallback activity;

	CloseClickListener(WriteMailCallback activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}

}
