/*
 * Asks the market billing service whether billing is supported and passes BillingRegistry true
 * only when the response code equals RESULT_OK's ordinal, then returns
 * BillingConstants.noRequestId as this request's id.
 */
package com.melrolio.kingdom.activity;

import android.os.Bundle;
import android.os.RemoteException;

final class BillingCheckTask extends BillingRequest {
    private BillingService billingService;

    public BillingCheckTask(BillingService service) {
        super(service, -1);
        this.billingService = service;
    }

    @Override
    protected final long sendRequest() throws RemoteException {
        Bundle bundle = makeRequestBundle("CHECK_BILLING_SUPPORTED");
        BillingRegistry.notifyBillingSupported(
                BillingService.marketService.sendBillingRequest(bundle).getInt("RESPONSE_CODE")
                        == ResultCode.RESULT_OK.ordinal());
        return BillingConstants.noRequestId;
    }
}
