/*
 * Handler installed as BillingRegistry.handler. For message 85 it calls GameState.refreshData(1)
 * only when a PurchaseResponse is present with code 0. Other messages, a null response or a
 * non-zero code do nothing.
 */
package com.melrolio.kingdom.activity;

import android.os.Message;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.PurchaseResponse;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

final class ResponseMessageHandler extends ResponseHandler {

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 85:
                PurchaseResponse purchaseResponse = (PurchaseResponse) msg.obj;
                if ((purchaseResponse != null) && (purchaseResponse.code == 0)) {
                    GameState.refreshData(1);
                }
                break;
        }
    }
}
