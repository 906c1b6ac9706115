/*
 * Handles the server's answer to a purchase verification for ProductionInfoActivity. On what 85 it
 * hides the progress overlay. For a response with code 0, it clears the pending-purchase
 * preferences written by PurchaseClickListener when their stored transaction id equals the
 * response's productId. It then shows a success dialog whose button uses CloseClickListener, and
 * any other code shows the server message.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.PurchaseResponse;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

final class PurchaseVerifyHandler extends ResponseHandler {
	PurchaseVerifyHandler(ProductionInfoActivity productionInfoActivity) {
		activity = productionInfoActivity;
	}

	final ProductionInfoActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 85:
			activity.getProgressOverlay().hide();
			final PurchaseResponse responseMessage = (PurchaseResponse) msg.obj;
			if (responseMessage != null && responseMessage.code == 0) {
				// drop the pending PayPal purchase once the verified transaction matches it
				String transactionId = responseMessage.productId;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				// Both the per-user marker and a stored transaction id must exist for anything to
				// be removed.
				if (prefs != null
						&& prefs.contains(GameState.getCityList().userId + "_google_paypallog")) {
					String savedTransactionId = prefs.getString("PURCHASE_TRACTION_ID", null);
					// compareTo returning 0 means the two strings are equal; a null saved id skips
					// removal.
					if (savedTransactionId != null && savedTransactionId.compareTo(transactionId) == 0) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.remove(GameState.getCityList().userId + "_google_paypallog");
						editor.remove("PURCHASE_PRODUCT_ID");
						editor.remove("PURCHASE_TRACTION_ID");
						editor.remove("PURCHASE_QUAILITY");
						editor.commit();
					}
				}
				// The success dialog is shown whether or not a pending record matched.
				activity.showDialog2(
						activity.getString(R.string.shop_activity_shop_successful),
						new CloseClickListener(this));
			} else {
				activity.showMessage(responseMessage.message);
			}
			break;
			

		}
	}

}
