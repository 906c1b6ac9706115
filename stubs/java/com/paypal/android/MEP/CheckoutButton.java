package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

/**
 * Stand-in for the PayPal library's checkout button: a plain button; updateButton() makes it
 * ready for another checkout.
 */
public class CheckoutButton extends Button {
	public CheckoutButton(Context context) {
		super(context);
		setText("PayPal");
	}

	public void updateButton() {
		setEnabled(true);
	}
}
