/*
 * One market offer: who submitted it and from which city, the goods type, amount and unit price.
 * toString prints every field under an underscore-style label.
 */
package com.melrolio.kingdom.model;

public final class OnSaleUnit {
	public long refCount;
	public long marketIndex;
	public String fromUid;
	public String fromCity;
	public int goodsType;
	public String submitData; 
	public long amount;
	public float unitPrice;

	@Override
	public final String toString() {
		return "OnSaleUnit :ref_count" + refCount + "  market_index"
				+ marketIndex + "  from_uid" + fromUid + "  from_city"
				+ fromCity + "  goods_type" + goodsType + "  submit_data"
				+ submitData + "  amount" + amount + "  unit_price"
				+ unitPrice;
	}
}
