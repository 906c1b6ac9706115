/*
 * Receives the outcome that PayPalInitThread posts through initHandler. what 0 adds the checkout
 * button, what 1 shows the library error, and both run on the looper of the thread that created
 * the handler.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Handler;
import android.os.Message;

final class PayPalInitHandler extends Handler {
	PayPalInitHandler (ProductionInfoActivity productionInfoActivity) {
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
