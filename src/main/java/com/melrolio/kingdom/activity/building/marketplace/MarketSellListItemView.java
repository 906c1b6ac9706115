/*
 * A marketplace sell-list row: the constructor inflates the row layout into this LinearLayout and
 * caches its four text views and the sell button, and bind fills them from a MarketSellItem with
 * the resource name and icon looked up by the item's index, the owned amount, and the low and high
 * prices. setListeners attaches the sell button's click listener together with the row position,
 * so a reused row needs both bind and setListeners for each new position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.TreasureData;

public class MarketSellListItemView extends LinearLayout{
	
	private Button sellButton;
	public MarketSellListItemView(Context context) {
		super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated views as children of this row, which is why
        // findViewById on this row works right after.
        inflater.inflate(R.layout.market_sell_list_item, this, true);
        
        resourceText = (TextView) findViewById(R.id.textview_resource);
        ownedText = (TextView) findViewById(R.id.textview_i_own);
        priceLowText = (TextView) findViewById(R.id.textview_price_low);
        priceHighText = (TextView) findViewById(R.id.textview_price_high);
        sellButton = (Button) findViewById(R.id.button_sell);
	}
	
	private TextView resourceText;
	private TextView ownedText;
	private TextView priceLowText;
	private TextView priceHighText;
	private MarketSellItem item;
	
	public final void bind(MarketSellItem item) {
		this.item = item;
		Logger.info("mItem.mType:" + this.item.index);
		resourceText.setText(TreasureData.getTreasureName(this.item.index));
		// The icon goes on the left compound drawable; the zeros leave the top, right and bottom
		// sides empty.
		resourceText.setCompoundDrawablesWithIntrinsicBounds(TreasureData.getTreasureIcon24(this.item.index), 0, 0, 0);
		int count = this.item.amount;
		// Concatenating with an empty string turns the int into its decimal text, so an amount of
		// 5 shows as "5".
		ownedText.setText(""+count);
		double priceLow = this.item.minPrice;
		double priceHigh = this.item.maxPrice;
		setTextViewPriceLow(priceLow);
		setTextViewPriceHigh(priceHigh);
	}
	
	/**
	 * Only stores the item and touches no text, so the row keeps showing whatever the last bind
	 * wrote.
	 */
	public void setItem(MarketSellItem item) {
		this.item = item;
	}
	
	public void setListeners(SellClickListener listener,int position){
		// A new listener replaces any earlier one on each call, so a reused row reports the
		// position from its latest call; its first argument is passed as null.
		sellButton.setOnClickListener(new SellItemClickListener(null, listener, position));
	}
	
	public void setTextViewPriceHigh(double price) {
		// A double prints in Java's default form, so a price of 12 shows as "12.0".
		priceHighText.setText("" + price);
	}
	
	public void setTextViewPriceLow(double price) {
		priceLowText.setText("" + price);
	}
}
