/*
 * Row view for the goods list: the constructor inflates market_good_list_item into this layout and
 * caches its price, amount and buy-button views, and the setters fill them in and attach a
 * position-bound buy listener.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public final class GoodsItemView extends LinearLayout {
	private Context context;
	private TextView unitPriceText;
	private TextView amountText;
	private TextView totalPriceText;
	private Button buyButton;
	public GoodsItemView(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.market_good_list_item, this, true);
		
		unitPriceText = (TextView) findViewById(R.id.textview_unit_price);
		
		amountText = (TextView) findViewById(R.id.textview_amount);
		
		totalPriceText = (TextView) findViewById(R.id.textview_total_price);
		
		buyButton = (Button) findViewById(R.id.button_buy);
	}
	
	public final void setUnitPrice(float unitPrice) {
		// Shown with two decimals, so 1.5 displays as 1.50.
		unitPriceText.setText(String.format("%1$.2f", unitPrice));
	}
	
	public final void setTotalPrice(float unitPrice, long amount) {
		// The total is computed in float from its two inputs, e.g. unit price 2.5 with amount 4
		// shows 10.00.
		totalPriceText.setText(String.format("%1$.2f", unitPrice * amount));
	}
	
	public final void setAmount(long value) {
		amountText.setText(String.valueOf(value));
	}
	
	public final void setOnBuyListener(PositionCallback callback, int position) {
		// Each call installs a new listener carrying this position, so a recycled row reports the
		// position it was last bound to.
		buyButton.setOnClickListener(new PositionClickListener(this, callback, position));
	}
}
