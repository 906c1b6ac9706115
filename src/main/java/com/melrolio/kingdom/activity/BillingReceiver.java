package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the market's billing broadcasts and hands them to BillingService: a request's result
 * (RESPONSE_CODE), a notice of a purchase (IN_APP_NOTIFY) and the purchase state change with its
 * signed data (PURCHASE_STATE_CHANGED).
 */
public class BillingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// A request's result needs no bound service. It goes straight to the request kept
			// under its REQUEST_ID; missing extras give noRequestId and RESULT_ERROR's ordinal.
			BillingService.responseCodeReceived(intent.getLongExtra("request_id", BillingConstants.noRequestId),
					intent.getIntExtra("response_code", ResultCode.RESULT_ERROR.ordinal()));
			return;
		}
		// The service binds through the application: a receiver's own context may not bind.
		BillingService service = new BillingService();
		service.setContext(context.getApplicationContext());
		if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			service.purchaseStateChanged(intent.getStringExtra("inapp_signed_data"),
					intent.getStringExtra("inapp_signature"));
		} else if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
			service.getPurchaseInformation(intent.getStringExtra("notification_id"));
		}
	}
}
