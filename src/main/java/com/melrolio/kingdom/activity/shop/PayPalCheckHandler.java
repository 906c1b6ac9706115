/*
 * Maps an empty message onto ProductionInfoActivity: what 0 adds the checkout button, what 1 shows
 * the library error, and any other value is ignored.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Handler;
import android.os.Message;

final class PayPalCheckHandler extends Handler {
	PayPalCheckHandler(ProductionInfoActivity productionInfoActivity) {
		activity = productionInfoActivity;
	}
	private ProductionInfoActivity activity;
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showCheckout();
			break;
		case 1:
			activity.showInitError();
		}
	}
	
}
