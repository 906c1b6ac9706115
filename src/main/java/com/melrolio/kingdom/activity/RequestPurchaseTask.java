/*
 * Builds the REQUEST_PURCHASE bundle, sends it at once, hands any purchase screen the market
 * returns to BillingRegistry, and returns the REQUEST_ID that links the market's later result back
 * to onResponseCode.
 */
package com.melrolio.kingdom.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market to buy a product, with the developer payload; the market's purchase screen,
 * when it gives one, is started through BillingRegistry's observer.
 */
final class RequestPurchaseTask extends BillingRequest {
	private final String productId;
	private final String payload;

	RequestPurchaseTask(BillingService billingService, String productId, String payload) {
		// -1 fills the startId that BillingRequest does not keep.
		super(billingService, -1);
		this.productId = productId;
		this.payload = payload;
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		Bundle request = makeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", productId);
		if (payload != null) {
			request.putString("DEVELOPER_PAYLOAD", payload);
		}
		Bundle response = BillingService.marketService.sendBillingRequest(request);
		logResponseCode(response);
		// Null when the response carries no purchase screen; then nothing is started.
		PendingIntent pendingIntent = response.getParcelable("PURCHASE_INTENT");
		if (pendingIntent != null) {
			BillingRegistry.sendIntent(pendingIntent, new Intent());
		}
		// Without a REQUEST_ID the default noRequestId keeps runIfConnected from registering the
		// request.
		return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
	}

	@Override
	protected final void onResponseCode(ResultCode response) {
		BillingRegistry.notifyPurchaseResponse(response);
	}
}
