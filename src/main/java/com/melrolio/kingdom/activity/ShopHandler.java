/*
 * Handles purchase results for CityActivity under message code 85. A response with code 0 updates
 * the shop state and shows a success dialog, a non-zero code shows the server's message, and a
 * missing response shows a generic failure text. Any other code goes only to the base handler.
 */
package com.melrolio.kingdom.activity;

import android.os.Message;

import com.melrolio.kingdom.protocol.data.response.PurchaseResponse;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

final class ShopHandler extends ResponseHandler {
    final CityActivity cityActivity;

    ShopHandler(CityActivity cityActivity1) {
        cityActivity = cityActivity1;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 85:
                // The overlay is hidden before any branch, so it goes away on every outcome,
                // including a null response.
                cityActivity.getProgressOverlay().hide();

                PurchaseResponse purchaseResponse = (PurchaseResponse) msg.obj;

                if (purchaseResponse != null) {
                    if (purchaseResponse.code == 0) {
                        CityActivity.updateShopResult(cityActivity, purchaseResponse.data);
                        cityActivity.showDialog2(cityActivity.getString(R.string.shop_activity_shop_successful),
                                new FinishClickListener(this));
                    } else {
                        cityActivity.showMessage(purchaseResponse.message);
                    }
                } else {
                    cityActivity.showMessage(cityActivity.getString(R.string.feedback_message_failed));
                }
                break;
        }
        super.handleMessage(msg);
    }
}
