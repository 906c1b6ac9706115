package com.melrolio.kingdom.protocol.data.response;

import java.util.ArrayList;

/**
 * The reply to 212: the nearby action items, market entries among them.
 */
public class ItemListResponse extends Response {
	/**
	 * The reference is final, so the parser fills this same list in place.
	 */
	public final ArrayList items = new ArrayList();
}
