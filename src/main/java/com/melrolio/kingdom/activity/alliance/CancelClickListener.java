/*
 * Click handler that ends the activity held by a CreateAllianceCallback, first setting result code
 * 196613 for whichever activity started it.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	private CreateAllianceCallback callback;

	CancelClickListener(CreateAllianceCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		callback.activity.setResult(196613);
		callback.activity.finish();
	}

}
