/*
 * Base for billing observers bound to an Activity and a Handler. sendIntent launches a billing
 * PendingIntent, preferring startIntentSender found by reflection and falling back to
 * PendingIntent.send when the lookup failed. postPurchaseState wraps an update in PostedPurchase
 * and posts it to the handler, so onPurchaseStateChanged runs on the handler's thread.
 * BillingRegistry calls the other abstract methods.
 */
package com.melrolio.kingdom.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class TransactionCallback {


	private static final Class[] intentSenderParams = new Class[] {
			IntentSender.class, Intent.class, int.class, int.class, int.class };
	private Object[] args = new Object[5];

	private final Activity activity;
	private final Handler handler;
	private Method startIntentSenderMethod;

	public TransactionCallback(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;

		try {
			// The lookup runs on the runtime activity class. When the method is absent or access
			// is denied, the field stays null and sendIntent uses PendingIntent.send.
			this.startIntentSenderMethod = this.activity.getClass().getMethod(
					"startIntentSender", intentSenderParams);
		} catch (SecurityException securityException) {
			this.startIntentSenderMethod = null;
		} catch (NoSuchMethodException noSuchMethodException) {
			this.startIntentSenderMethod = null;
		}
	}

	final void sendIntent(PendingIntent pendingIntent, Intent intent) {
		if (this.startIntentSenderMethod != null)
			try {
				this.args[0] = pendingIntent.getIntentSender();
				this.args[1] = intent;
				// The three zeros fill startIntentSender's flagsMask, flagsValues and extraFlags
				// parameters.
				this.args[2] = Integer.valueOf(0);
				this.args[3] = Integer.valueOf(0);
				this.args[4] = Integer.valueOf(0);
				this.startIntentSenderMethod.invoke(this.activity, this.args);
				// Returning here, even after an exception, means the PendingIntent.send fallback
				// runs only when reflection lookup failed.
				return;
			} catch (Exception exception) {
				Log.e("PurchaseObserver", "error starting activity",
						exception);
				return;
			}
		try {
			pendingIntent.send(this.activity, 0, intent);
			return;
		} catch (PendingIntent.CanceledException canceledException) {
			Log.e("PurchaseObserver", "error starting activity",
					canceledException);
		}
	}

	public abstract void onResponse(ResultCode code);

	final void postPurchaseState(PurchaseResult state,
			String productId, int responseCode, long purchaseTime,
			String signedData, String sig) {
		this.handler.post(new PostedPurchase(this, state,
				productId, responseCode, purchaseTime,
				signedData, sig));
	}

	public abstract void onPurchaseStateChanged(PurchaseResult resultValue,
			String purchaseId, String signedData, String signature);

	public abstract void onBillingSupported(boolean supported);

	public abstract void onRequestResponse(ResultCode codes);
}
