/*
 * Billing request that sends RESTORE_TRANSACTIONS with a fresh nonce and returns the reply's
 * REQUEST_ID, or -1. It forwards its response code to BillingRegistry.notifyRequestResponse and is
 * built with start id -1.
 */
package com.melrolio.kingdom.activity;

import android.os.Bundle;
import android.os.RemoteException;

public final class RestoreTransactionsTask extends BillingRequest {
	private BillingService service;
	private long requestId;

	public RestoreTransactionsTask(BillingService billingService) {
		super(billingService, -1);

		this.service = billingService;
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		// The nonce is kept in requestId so that onRemoteException can remove it again if the
		// remote call fails.
		this.requestId = NonceStore.generateNonce();

		Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
		request.putLong("NONCE", requestId);
		Bundle response = BillingService.marketService.sendBillingRequest(request);

		logResponseCode(response);

		return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
	}

	@Override
	protected final void onRemoteException(RemoteException remoteException) {
		super.onRemoteException(remoteException);
		NonceStore.removeNonce(requestId);
	}

	@Override
	protected final void onResponseCode(ResultCode response) {
		BillingRegistry.notifyRequestResponse(response);
	}
}
