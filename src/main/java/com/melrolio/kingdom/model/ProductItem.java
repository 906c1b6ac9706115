/*
 * Serializable record of one purchasable product with id, title, description and price; toString
 * prints all four.
 */
package com.melrolio.kingdom.model;

import java.io.Serializable;

public final class ProductItem implements Serializable {
	public String title;
	public String description;
	public double price;
	public String productId;

	@Override
	public final String toString() {
		return "ProductItem [mProductId=" + productId + ", mTitle=" + title
				+ ", mDescription=" + description + ", mPrice=" + price + "]";
	}
}
