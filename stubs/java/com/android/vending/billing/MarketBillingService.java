package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the Android Market app's in-app billing service (bound with the action
 * com.android.vending.billing.MarketBillingService.BIND; the Market service is retired). Every
 * request is answered at once with RESPONSE_CODE 3, RESULT_BILLING_UNAVAILABLE: billing is not
 * supported and nothing is ever bought. Only a test, through setResponseCode, can make it answer
 * otherwise; it still never sends a purchase intent or a purchase notification.
 */
public class MarketBillingService extends Service {
	/** RESULT_BILLING_UNAVAILABLE in the order of the Market's result codes. */
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	private static int responseCode = RESULT_BILLING_UNAVAILABLE;

	/** For tests only: the RESPONSE_CODE that later requests get. */
	public static void setResponseCode(int code) {
		responseCode = code;
	}

	private final IMarketBillingService.Stub binder = new IMarketBillingService.Stub() {
		@Override
		public Bundle sendBillingRequest(Bundle request) {
			Bundle response = new Bundle();
			// No REQUEST_ID: no notice about any request ever follows.
			response.putInt("RESPONSE_CODE", responseCode);
			return response;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
