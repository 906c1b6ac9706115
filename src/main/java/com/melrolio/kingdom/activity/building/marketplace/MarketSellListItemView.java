package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.ResourceHelper;

/**
 * One row of the market sell list. It shows a resource's name and icon, the amount owned, the low
 * and high price, and a sell button.
 */
public class MarketSellListItemView extends LinearLayout{
	
	private Button sellButton;
	public MarketSellListItemView(Context context) {
		super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	
	/**
	 * Fills every view from the item in one pass. Call it each time a recycled row is given a new
	 * item, or the row keeps showing the old values.
	 */
	public final void bind(MarketSellItem item) {
		this.item = item;
		com.melrolio.kingdom.debug.Logger.log("mItem.mType:" + this.item.type);
		resourceText.setText(ResourceHelper.getName(this.item.type));
		resourceText.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getIconRes(this.item.type), 0, 0, 0);
		int count = this.item.ownedCount;
		ownedText.setText(""+count);
		double priceLow = this.item.priceLow;
		double priceHigh = this.item.priceHigh;
		setTextViewPriceLow(priceLow);
		setTextViewPriceHigh(priceHigh);
	}
	
	public void setItem(MarketSellItem item) {
		this.item = item;
	}
	
	/**
	 * The position is captured when the listener is made. Call this again whenever the row is
	 * rebound to another position.
	 */
	public void setListeners(MarketSellAdapter adapter,int position){
		sellButton.setOnClickListener(new SellClickListener(adapter,position));
	}
	
	/**
	 * The price is printed through double-to-string conversion, so a whole price of 5 shows as
	 * "5.0".
	 */
	public void setTextViewPriceHigh(double price) {
		priceHighText.setText("" + price);
	}
	
	public void setTextViewPriceLow(double price) {
		priceLowText.setText("" + price);
	}
}
