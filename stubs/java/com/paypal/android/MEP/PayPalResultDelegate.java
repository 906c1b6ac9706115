package com.paypal.android.MEP;

import java.io.Serializable;

/**
 * Stand-in for the PayPal library's result listener type that checkout() takes. The shop reads
 * the outcome from the activity result only, so the stand-in calls nothing on it.
 */
public interface PayPalResultDelegate extends Serializable {
}
