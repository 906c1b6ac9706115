package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the PayPal Mobile Express Payment library: com.paypal.android.MEP.PayPal, with the
 * calls that the shop makes. checkout() opens PayPalActivity (also a stand-in), which answers
 * "cancelled": no payment is taken. Only a test's call to setTestPayKey makes the next checkouts
 * answer paid.
 */
public final class PayPal {
	private static PayPal instance;
	private static String testPayKey;

	private boolean initialized;
	private String language;
	private int feesPayer;
	private boolean dynamicAmountCalculation;
	PayPalPayment payment;

	private PayPal() {
	}

	/** The library once initWithAppID ran, else null. */
	public static PayPal getInstance() {
		return instance;
	}

	/** Sets the library up for the given application id and server (0 sandbox, 1 live). */
	public static PayPal initWithAppID(Context context, String appId, int server) {
		instance = new PayPal();
		instance.initialized = true;
		return instance;
	}

	/**
	 * For tests only: with a pay key, checkouts answer paid with that key; with null (the start),
	 * they answer cancelled.
	 */
	public static void setTestPayKey(String payKey) {
		testPayKey = payKey;
	}

	static String getTestPayKey() {
		return testPayKey;
	}

	public boolean isLibraryInitialized() {
		return initialized;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setFeesPayer(int feesPayer) {
		this.feesPayer = feesPayer;
	}

	public void setDynamicAmountCalculationEnabled(boolean enabled) {
		this.dynamicAmountCalculation = enabled;
	}

	/** A new checkout button of the given style and text kind. */
	public CheckoutButton getCheckoutButton(Context context, int style, int textType) {
		// Style and text kind are ignored.
		return new CheckoutButton(context);
	}

	/**
	 * Returns the intent that runs the checkout of the payment; its answer comes back as the
	 * activity result (see PayPalActivity).
	 */
	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate listener) {
		this.payment = payment;
		// The listener is ignored here, whereas the library calls it with the checkout's outcome.
		return new Intent(context, PayPalActivity.class);
	}
}
