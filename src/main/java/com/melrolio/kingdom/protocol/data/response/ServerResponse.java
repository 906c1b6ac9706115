package com.melrolio.kingdom.protocol.data.response;

import java.util.ArrayList;

/**
 * The reply to 304: the shop's products (ProductItem).
 */
public class ServerResponse extends Response {
	/**
	 * The reference is final, so the parser fills this same list in place.
	 */
	public final ArrayList items = new ArrayList();
}
