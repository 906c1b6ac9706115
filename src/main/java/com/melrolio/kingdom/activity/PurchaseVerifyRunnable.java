/*
 * Background job started by BillingRegistry.verifyPurchase. It records the purchase through a
 * PaymentObserver and closes it before notifying anyone. Then, under the BillingRegistry class
 * lock, it posts the result to the registered observer. With no observer and a PURCHASED state, it
 * starts a StringTripleTask that reports to BillingRegistry.handler instead.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;

import com.melrolio.kingdom.task.StringTripleTask;

final class PurchaseVerifyRunnable implements Runnable {

	private final Context context;
	private final String signedData;
	private final String signature;
	private final PurchaseResult state;
	private final long purchaseTime;
	private final String payload;

	PurchaseVerifyRunnable(Context context, String signedData, String sig,
			PurchaseResult state, long purchaseTime, String payload) {
		this.context = context;
		this.signedData = signedData;
		this.signature = sig;
		this.state = state;
		this.purchaseTime = purchaseTime;
		this.payload = payload;
	}

	@Override
	public final void run() {
		PaymentObserver paymentObserver = new PaymentObserver(context);
		int error=paymentObserver.updatePurchase(signedData, signature, state,purchaseTime, payload);
		paymentObserver.close();

		// Locking on the class matches setObserver and clearObserver, so the observer cannot
		// change between the null check and the call.
		synchronized (BillingRegistry.class) {
			if (BillingRegistry.observer != null)
				BillingRegistry.observer.postPurchaseState(state, signedData,error, purchaseTime,
						signature, payload);
			else if ((null == BillingRegistry.observer)
					&& (state == PurchaseResult.PURCHASED))
				new StringTripleTask(BillingRegistry.handler).execute(signedData,
						signature, payload);
		}
	}
}
