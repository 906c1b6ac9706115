/*
 * Shows one of the player's own market listings as a row with resource name and icon, amount, unit
 * price and total, and reports a cancel click with the row position to an IndexClickListener.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.TreasureData;

public class MarketMyListItemView extends LinearLayout {
	private TextView resourceView;
	private TextView amountView;
	private TextView unitPriceView;
	private TextView totalPriceView;
	private Button cancelButton;

	public MarketMyListItemView(Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.market_my_list_item, this, true);
		resourceView = (TextView) findViewById(R.id.textview_resource);
		amountView = (TextView) findViewById(R.id.textview_amount);
		unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
		totalPriceView = (TextView) findViewById(R.id.textview_total_price);
		cancelButton = (Button) findViewById(R.id.button_cancel);
	}

	/**
	 * Position is fixed when this is called; call it again whenever the row is rebound.
	 */
	public void setListeners(final IndexClickListener listener,
			final int position) {
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onIndexClick(position);
			}
		});
	}

	public void setTextViewAmount(long n) {
		amountView.setText(n + "");
	}

	public void setTextViewResource(int resId) {
		resourceView.setText(TreasureData.getTreasureName(resId));
		// The icon goes on the left side; the zeros are resource ids meaning no drawable on the
		// top, right and bottom.
		resourceView.setCompoundDrawablesWithIntrinsicBounds(TreasureData.getTreasureIcon24(resId), 0, 0, 0);
	}

	public void setTextViewTotalPrice(double unitPrice, long amount) {
		// Unlike the buy row, the total is computed in double (1.25 times 400 gives 500.0), and
		// formatting is left to Kingdom.formatNumber.
		double totalPrice = unitPrice * amount;
		totalPriceView.setText(Kingdom.formatNumber(totalPrice));
	}

	public void setTextViewUnitPrice(double unitPrice) {
		unitPriceView.setText(Kingdom.formatNumber(unitPrice));
	}
}
