/*
 * Row view for the player's own market listings: the constructor inflates market_my_list_item and
 * caches its resource, price, amount and cancel-button views. The setters fill them, with
 * setResource showing both the treasure name and its icon from getTreasureIcon24, and
 * setOnCancelListener binds the row index to the cancel button.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.TreasureData;

public final class MyMarketItemView extends LinearLayout {
    private Context context;

    private TextView resourceText;

    private TextView unitPriceText;

    private TextView totalPriceText;

    private TextView amountText;

    private Button cancelButton;

    public MyMarketItemView(Context context) {
        super(context);
        this.context = context;

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.market_my_list_item, this, true);

        resourceText = (TextView) findViewById(R.id.textview_resource);

        unitPriceText = (TextView) findViewById(R.id.textview_unit_price);

        totalPriceText = (TextView) findViewById(R.id.textview_total_price);

        amountText = (TextView) findViewById(R.id.textview_amount);

        cancelButton = (Button) findViewById(R.id.button_cancel);
    }

    public final void setUnitPrice(double unitPrice) {
        unitPriceText.setText(Kingdom.formatNumber(unitPrice));
    }

    public final void setTotalPrice(double unitPrice, long amount) {
        // Unit price times amount in double, e.g. 1.25 and 400 give 500 before formatting.
        totalPriceText.setText(Kingdom.formatNumber(unitPrice * amount));
    }

    public final void setResource(int resourceType) {
        resourceText.setText(TreasureData.getTreasureName(resourceType));
        // The icon goes on the left of the text, and the other three drawable slots are cleared
        // with 0.
        resourceText.setCompoundDrawablesWithIntrinsicBounds(TreasureData
                .getTreasureIcon24(resourceType), 0, 0, 0);
    }

    public final void setAmount(long value) {
        amountText.setText(String.valueOf(value));
    }

    public final void setOnCancelListener(IndexClickListener callback, int index) {
        // Each call replaces the previous listener, so a reused row reports only its latest index.
        cancelButton.setOnClickListener(new CancelClickListener(this, callback, index));
    }
}
