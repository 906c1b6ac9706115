/*
 * Shows one market offer as a row with unit price, amount and total price, and reports a buy click
 * with the row position to a PositionCallback; the setters only format the numbers the caller
 * passes.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class MarketGoodsListItemView extends LinearLayout {
	private TextView unitPriceView;
	private TextView amountView;
	private TextView totalPriceView;
	private Button buyButton;

	public MarketGoodsListItemView(Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.market_good_list_item, this, true);
		unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
		amountView = (TextView) findViewById(R.id.textview_amount);
		totalPriceView = (TextView) findViewById(R.id.textview_total_price);
		buyButton = (Button) findViewById(R.id.button_buy);
	}

	/**
	 * Position is captured per call, so a reused row needs this called again.
	 */
	public void setListeners(final PositionCallback listener, final int position) {
		buyButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onPositionClick(position);
			}
		});
	}

	public void setTextViewAmount(long amount) {
		amountView.setText(String.valueOf(amount));
	}

	public void setTextViewTotalPrice(float unitPrice, long num) {
		// The total is computed in float: 40 units at 2.5 give 100.0, shown as 100.00 since both
		// prices are formatted to two decimals.
		float totalPrice = num * unitPrice;
		totalPriceView.setText(String.format("%1$.2f", totalPrice));
	}

	public void setTextViewUnitPrice(float unitPrice) {
		unitPriceView.setText(String.format("%1$.2f", unitPrice));
	}
}
