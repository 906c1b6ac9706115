/*
 * Shared base for the market confirmation screens. onCreate builds the market_confirm_dialog
 * layout, then calls populateDetails. populateDetails reads the offer from intent extras into the
 * fields and fills the title bar and the amount, unit price, total and date lines. Subclasses
 * override it, call super first, then adjust the view; they read the fields in onLeftClick.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class MarketConfirmActivity extends ActivityTemplate implements View.OnClickListener {
    private int goodType;
    /**
     * Defaults to 0 when the extra is missing, which makes the total 0.
     */
    protected long amount;
    protected float unitPrice;
    private String submitDate;
    /**
     * Defaults to -1 when the extra is absent.
     */
    protected long marketIndex;
    /**
     * Defaults to -1 when the extra is absent.
     */
    protected int marketType;
    /**
     * Defaults to false when the extra is absent.
     */
    protected boolean isAlliance;

    protected void populateDetails(){
        Intent intent = getIntent();
        goodType = intent.getIntExtra("Good type", -1);
        amount = intent.getLongExtra("Amount",0);
        unitPrice = intent.getFloatExtra("Unit Price",0);
        submitDate = intent.getStringExtra("Submit date");
        marketIndex = intent.getLongExtra("market index", -1);
        marketType = intent.getIntExtra("market type", -1);
        isAlliance = intent.getBooleanExtra("is alliance", false);


        // The treasure icon goes on the left of the title bar; the other three sides get no
        // drawable.
        getTitleBar().setCompoundDrawablesWithIntrinsicBounds(TreasureData.getTreasureIcon24(goodType), 0, 0, 0);
        getTitleBar().setText(TreasureData.getTreasureName(goodType));
        ((TextView) findViewById(R.id.textview_goods_amount)).setText(getString(R.string.market_amount) + amount);
        ((TextView) findViewById(R.id.textview_goods_unit_price)).setText(getString(R.string.market_unit_price) + Kingdom.formatNumber(unitPrice));
        ((TextView) findViewById(R.id.textview_goods_total_price)).setText(getString(R.string.market_total_price) + Kingdom.formatNumber(unitPrice*amount));
        ((TextView) findViewById(R.id.textview_goods_submit_date)).setText(getString(R.string.market_submit_date) + submitDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.market_confirm_dialog);
        // Has to follow setContentInScroll, because it looks up views in that layout.
        populateDetails();
    }

}
