/*
 * Confirm-button listener of the payment-processing dialog. It records the PayPal purchase as
 * pending in the default shared preferences. It then starts StringTripleTask with product id, pay
 * key and payment info, and the task's reply goes to the activity's verifyHandler.
 * PurchaseVerifyHandler removes the pending entries once the server confirms a matching
 * transaction.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.task.StringTripleTask;

final class PurchaseClickListener implements View.OnClickListener {
	private ProductionInfoActivity activity;

	private final String paymentInfo;
	private final String payKey;

	PurchaseClickListener(ProductionInfoActivity productionInfoActivity, String paykey,
			String paymentinfo) {
		activity = productionInfoActivity;
		payKey = paykey;
		paymentInfo = paymentinfo;
	}

	@Override
	public final void onClick(View view) {
		// Shown here and hidden by PurchaseVerifyHandler when the verification reply arrives.
		activity.getProgressOverlay().show();
		// remember the pending PayPal purchase until the server has verified it
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		// The per-user key marks that a purchase is pending; the pay key is also stored as the
		// transaction id that PurchaseVerifyHandler compares against.
		editor.putString(GameState.getCityList().userId + "_google_paypallog", payKey);
		editor.putString("PURCHASE_PRODUCT_ID", activity.product.productId);
		editor.putString("PURCHASE_TRACTION_ID", payKey);
		editor.putInt("PURCHASE_QUAILITY", 1);
		// commit writes synchronously, so the pending record is on disk before the verification
		// task starts.
		editor.commit();
		new StringTripleTask(activity.verifyHandler).execute(
				activity.product.productId, payKey, paymentInfo);

	}
	
}
