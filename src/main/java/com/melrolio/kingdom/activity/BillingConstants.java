/*
 * Holds -1, the fallback request id used when a billing reply lacks REQUEST_ID.
 */
package com.melrolio.kingdom.activity;

public final class BillingConstants {
	public static long noRequestId = -1L;

}
