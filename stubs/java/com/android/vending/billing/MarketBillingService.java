package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android Market app's in-app billing service (bound with the action
 * com.android.vending.billing.MarketBillingService.BIND; the Market service is retired). Every
 * request is answered at once with RESPONSE_CODE 3, RESULT_BILLING_UNAVAILABLE: billing is not
 * supported and nothing is ever bought. Only a test, through setResponseCode, can make it answer
 * otherwise: then a request other than CHECK_BILLING_SUPPORTED gets a REQUEST_ID, and its result
 * follows as the Market's RESPONSE_CODE broadcast: RESULT_OK, or RESULT_USER_CANCELED for a
 * purchase. It never sends a purchase intent or a purchase notification.
 */
public class MarketBillingService extends Service {
	/** RESULT_BILLING_UNAVAILABLE in the order of the Market's result codes. */
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	private static int responseCode = RESULT_BILLING_UNAVAILABLE;
	private static long lastRequestId = 0;
	private static final List<String> requests = new ArrayList<String>();

	/** For tests only: the RESPONSE_CODE that later requests get. */
	public static void setResponseCode(int code) {
		responseCode = code;
	}

	/** For tests: the BILLING_REQUEST of every request so far, in order. */
	public static synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private final IMarketBillingService.Stub binder = new IMarketBillingService.Stub() {
		@Override
		public Bundle sendBillingRequest(Bundle request) {
			String method = request.getString("BILLING_REQUEST");
			synchronized (MarketBillingService.class) {
				requests.add(method);
			}
			Bundle response = new Bundle();
			response.putInt("RESPONSE_CODE", responseCode);
			if (responseCode == 0 && !"CHECK_BILLING_SUPPORTED".equals(method)) {
				long id = ++lastRequestId;
				response.putLong("REQUEST_ID", id);
				Intent result = new Intent("com.android.vending.billing.RESPONSE_CODE");
				result.setPackage(request.getString("PACKAGE_NAME"));
				result.putExtra("request_id", id);
				result.putExtra("response_code", "REQUEST_PURCHASE".equals(method) ? 1 : 0);
				sendBroadcast(result);
			}
			return response;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
