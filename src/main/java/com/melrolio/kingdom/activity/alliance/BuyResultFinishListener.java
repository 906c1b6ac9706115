/*
 * Dialog button handler that gives the purchase screen result code 196613 and closes it, so the
 * calling screen receives that code.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class BuyResultFinishListener implements View.OnClickListener {
	private BuyResourceCallback handler;

	BuyResultFinishListener(BuyResourceCallback handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.setResult(196613);
		handler.activity.finish();
	}
}
