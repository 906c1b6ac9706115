package com.melrolio.kingdom.protocol.net.response;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;

/**
 * The reply to 990: the goods the player can sell (MarketSellItem) with their price ranges.
 */
public class MarketPriceResponse extends Response {
	/**
	 * Null until setItems runs; getItems returns the stored list itself.
	 */
	private ArrayList items;

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}
}
