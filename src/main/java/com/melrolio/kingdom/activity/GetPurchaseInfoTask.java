/*
 * Billing request that asks the market service for purchase information on the given notification
 * ids. It tags the request with a fresh nonce from NonceStore and returns the reply's REQUEST_ID,
 * or -1.
 */
package com.melrolio.kingdom.activity;

import android.os.Bundle;
import android.os.RemoteException;

final class GetPurchaseInfoTask extends BillingRequest {
	private BillingService service;
	private long nonce;
	private String[] notifyIds;

	public GetPurchaseInfoTask(BillingService billingService,
			int startId, String[] notifyIds) {
		super(billingService, startId);

		this.service = billingService;
		this.notifyIds = notifyIds;
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		// A new nonce is made on each send and kept in the field so that onRemoteException can
		// remove it from NonceStore when the remote call fails.
		this.nonce = NonceStore.generateNonce();

		Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");

		request.putLong("NONCE", this.nonce);
		request.putStringArray("NOTIFY_IDS", this.notifyIds);
		Bundle response = BillingService.marketService.sendBillingRequest(request);
		logResponseCode(response);

		return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
	}

	@Override
	protected final void onRemoteException(RemoteException remoteException) {
		super.onRemoteException(remoteException);
		NonceStore.removeNonce(this.nonce);
	}
}
