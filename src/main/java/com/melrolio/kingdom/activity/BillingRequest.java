package com.melrolio.kingdom.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * One request to the market billing service. runRequest sends it at once when the service is
 * bound; otherwise it binds the service and the request waits until it is connected.
 */
abstract class BillingRequest {
	private static final String TAG = "BillingRequest";

	private final BillingService service;
	private long requestId;

	/**
	 * startId is the id the service was started with; this service is only bound, never started,
	 * so it is not kept.
	 */
	BillingRequest(BillingService service, int startId) {
		this.service = service;
	}

	/**
	 * True when the request was sent or queued for the connection; false only when the service
	 * cannot be bound.
	 */
	final boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}
		if (service.bindToMarketBillingService()) {
			// Queued after binding has started; onServiceConnected empties pendingRequests and
			// runs each one.
			BillingService.pendingRequests.add(this);
			return true;
		}
		return false;
	}

	/**
	 * False only with no bound service. A RemoteException still returns true, so the request is
	 * not queued again.
	 */
	final boolean runIfConnected() {
		if (BillingService.marketService == null) {
			return false;
		}
		try {
			requestId = sendRequest();
			// Only requests with an id are kept; the market's later result finds them by it in
			// responseCodeReceived.
			if (requestId != BillingConstants.noRequestId) {
				BillingService.sentRequests.put(requestId, this);
			}
		} catch (RemoteException e) {
			onRemoteException(e);
		}
		return true;
	}

	/** Sends the request and returns its REQUEST_ID, or BillingConstants.noRequestId. */
	protected abstract long sendRequest() throws RemoteException;

	protected void onRemoteException(RemoteException remoteException) {
		Log.w(TAG, "the market billing service failed", remoteException);
		// Dropping the binder makes the next runRequest bind again.
		BillingService.marketService = null;
	}

	/** The result the market reports later for this request (see BillingService.responseCodeReceived). */
	protected void onResponseCode(ResultCode response) {
	}

	protected Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", service.getPackageName());
		return request;
	}

	protected void logResponseCode(Bundle response) {
		Log.i(TAG, getClass().getSimpleName() + ": "
				+ ResultCode.fromCode(response.getInt("RESPONSE_CODE")));
	}
}
