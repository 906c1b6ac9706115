package com.melrolio.kingdom.activity;

import com.paypal.android.MEP.PayPalResultDelegate;

/**
 * The result listener handed to PayPal's checkout. ProductionInfoActivity takes the outcome from
 * the checkout's activity result, so nothing is done here.
 */
public class PayPalResultListener implements PayPalResultDelegate {
}
