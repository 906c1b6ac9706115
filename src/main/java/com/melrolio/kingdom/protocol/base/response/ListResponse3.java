/*
 * Collects OnSaleUnit entries in the order add receives them; getItems returns the same list that
 * add fills, not a copy.
 */
package com.melrolio.kingdom.protocol.base.response;

import com.melrolio.kingdom.model.OnSaleUnit;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;

/**
 * A page of treasures on sale (986, 987).
 */
public class ListResponse3 extends Response {
	private final ArrayList items = new ArrayList();

	public void add(OnSaleUnit unit) {
		items.add(unit);
	}

	public ArrayList getItems() {
		return items;
	}
}
