/*
 * Background thread that sets up the PayPal library and reports the outcome to
 * ProductionInfoActivity through initHandler. It sends 0 when the library is initialized and 1
 * otherwise.
 */
package com.melrolio.kingdom.activity.shop;

import com.paypal.android.MEP.PayPal;

final class PayPalInitThread extends Thread {
	PayPalInitThread (ProductionInfoActivity productionInfoActivity) {
		activity = productionInfoActivity;
	}
	
	private ProductionInfoActivity activity;
	
	@Override
	public final void run() {
		// An existing instance is reused, so the language, fee-payer and amount settings are
		// applied only when no instance exists yet.
		if (PayPal.getInstance() == null) {
			PayPal pal = PayPal.initWithAppID(activity, "YOUR_PAYPAL_APP_ID", 1);
			pal.setLanguage("en_US");
			pal.setFeesPayer(0);
			pal.setDynamicAmountCalculationEnabled(false);
		}
		if (PayPal.getInstance().isLibraryInitialized()) {
			activity.initHandler.sendEmptyMessage(0);
		} else {
			activity.initHandler.sendEmptyMessage(1);
		}		
	}

}
