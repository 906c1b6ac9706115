/*
 * Purchase states in ordinal order; fromOrdinal maps out-of-range values such as -1 or 3 to
 * CANCELED.
 */
package com.melrolio.kingdom.activity;

public enum PurchaseResult {
	PURCHASED,CANCELED,REFUNDED;

	public static PurchaseResult fromOrdinal(int ordinal) {
		PurchaseResult[] results = values();
		if ((ordinal >= 0) && (ordinal < results.length))
			return results[ordinal];
		return PurchaseResult.CANCELED;
	}

}
