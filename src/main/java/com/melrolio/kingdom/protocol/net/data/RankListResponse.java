/*
 * Gathers RankScoreItem rows in the order addItem gets them; getItems returns that same list, so
 * later adds show through it.
 */
package com.melrolio.kingdom.protocol.net.data;

import com.melrolio.kingdom.activity.rank.RankScoreItem;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;

/**
 * The reply to 962: one page of the ranking.
 */
public class RankListResponse extends Response {
	private final ArrayList items = new ArrayList();

	public void addItem(RankScoreItem item) {
		items.add(item);
	}

	public ArrayList getItems() {
		return items;
	}
}
