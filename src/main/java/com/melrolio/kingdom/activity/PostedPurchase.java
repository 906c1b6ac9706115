/*
 * Runnable that carries one purchase update for posting on a Handler, so the callback runs on that
 * handler's thread. run forwards the state, productId, payload and signature to the stored
 * TransactionCallback's onPurchaseStateChanged.
 */
package com.melrolio.kingdom.activity;

final class PostedPurchase implements Runnable {
	private TransactionCallback observer;
	private final PurchaseResult state;
	private final String productId;
	private final int responseCode;
	private final long purchaseTime;
	private final String payload;
	private final String signature;

	PostedPurchase(TransactionCallback observer, PurchaseResult state,
			String productId, int responseCode, long purchaseTime,
			String payload, String sign) {
		this.observer = observer;
		this.state = state;
		this.productId = productId;
		this.responseCode = responseCode;
		this.purchaseTime = purchaseTime;
		this.payload = payload;
		this.signature = sign;
	}

	@Override
	public final void run() {
		this.observer.onPurchaseStateChanged(state, productId,
				payload, signature);
	}
}
