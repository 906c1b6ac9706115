/*
 * Static hub between billing code and a single registered TransactionCallback. Each notify method
 * forwards to the current observer and does nothing when none is set. verifyPurchase runs
 * PurchaseVerifyRunnable on a new thread, which reads observer and handler directly.
 */
package com.melrolio.kingdom.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public class BillingRegistry {
	public static ResponseHandler handler = new ResponseMessageHandler();
	/**
	 * Package-visible so PurchaseVerifyRunnable can read it while locking on this class, the same
	 * lock that setObserver and clearObserver take.
	 */
	static TransactionCallback observer;

	public static synchronized void clearObserver() {

		observer = null;
	}

	public static void sendIntent(PendingIntent pendingIntent,
			Intent intent) {
		if (observer != null)
			observer.sendIntent(pendingIntent, intent);
	}

	public static void verifyPurchase(Context context, PurchaseResult state,
			String signedData, String sig, long purchaseTime, String purchaseId) {
		Runnable r = new PurchaseVerifyRunnable(context, signedData, sig,
				state, purchaseTime, purchaseId);
		new Thread(r).start();
	}

	public static void notifyPurchaseResponse(ResultCode s) {
		if (observer != null)
			observer.onResponse(s);
	}

	public static synchronized void setObserver(TransactionCallback callback) {
		observer = callback;
	}

	public static void notifyBillingSupported(boolean supported) {
		if (observer != null)
			observer.onBillingSupported(supported);
	}

	public static void notifyRequestResponse(ResultCode codes) {
		if (observer != null)
			observer.onRequestResponse(codes);
	}
}
