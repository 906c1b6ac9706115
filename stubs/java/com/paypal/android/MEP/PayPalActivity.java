package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the PayPal library's checkout screen. It shows nothing and finishes at once:
 * cancelled (RESULT_CANCELED), unless a test set a pay key with PayPal.setTestPayKey, then paid
 * (RESULT_OK with the extras com.paypal.android.PAY_KEY and com.paypal.android.PAYPAL_PAYMENT).
 */
public class PayPalActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String payKey = PayPal.getTestPayKey();
		PayPal payPal = PayPal.getInstance();
		if (payKey == null || payPal == null || payPal.payment == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra("com.paypal.android.PAY_KEY", payKey);
			data.putExtra("com.paypal.android.PAYPAL_PAYMENT", payPal.payment.toString());
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
