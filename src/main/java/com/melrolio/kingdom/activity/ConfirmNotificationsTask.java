/*
 * Billing request that sends CONFIRM_NOTIFICATIONS with the given notification ids to the market
 * service. It returns the REQUEST_ID from the reply, or -1 when the reply has none.
 */
package com.melrolio.kingdom.activity;

import android.os.Bundle;
import android.os.RemoteException;

final class ConfirmNotificationsTask extends BillingRequest {
	private String[] notifyIds;
	private BillingService service;

	public ConfirmNotificationsTask(BillingService billingService,
			int startId, String[] notifyIds) {
		super(billingService, startId);

		this.service = billingService;
		this.notifyIds = notifyIds;
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", this.notifyIds);
		// This uses the static marketService, so that field must be set before sendRequest runs.
		Bundle response = BillingService.marketService.sendBillingRequest(request);
		logResponseCode(response);
		return response.getLong("REQUEST_ID", BillingConstants.noRequestId);
	}
}
