package com.melrolio.kingdom.protocol.data.response;

/**
 * The reply to 302, a purchase check: productId is the id the request was sent with.
 */
public class PurchaseResponse extends Response {
	/**
	 * Echoes the request's id, so the caller can match a reply to its purchase.
	 */
	public String productId;
}
