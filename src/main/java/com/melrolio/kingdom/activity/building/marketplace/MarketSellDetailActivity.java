/*
 * Sell-offer screen for one MarketSellItem passed in a static field by launch. Two seek bars
 * choose quantity and unit price; getQuantity and getUnitPrice map their progress to actual
 * values, and updateLabels shows unit price, total and the remaining allowance. onRefresh sizes
 * the bars from the item and the level of building 4, and onLeftClick asks for confirmation before
 * handing the values to SellConfirmClickListener. Resources use steps of 100 units and hundredths
 * of a price; other treasures use single units and whole price steps.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.Locale;

public class MarketSellDetailActivity extends ActivityTemplate {
    SeekBar quantitySeekBar;

    SeekBar priceSeekBar;

    EditText quantityEdit;

    EditText priceEdit;

    private TextView sellQuantityText;

    private TextView totalPriceText;
    
    private TextView unitPriceText;
    
    private TextView describeText;

    private int quantityValue = 0;

    private int priceValue = 0;

    private double unitPrice = 0;
    
    private int unusedCount = 0;

    private int maxQuantity = 0;
    
    boolean unusedFlag = false;

    private int minQuantity = 1;

    private int minPrice = 1;

    /**
     * Set by launch before the activity starts and read by onCreate and onRefresh; it holds only
     * the last item launched.
     */
    static MarketSellItem pendingItem;

    public ActionCallback sellCallback = new MarketSellActionHandler(this, this, this);

    public static void launch(Context context, MarketSellItem sellItem) {
        pendingItem = sellItem;
        Intent intent = new Intent(context, MarketSellDetailActivity.class);
        context.startActivity(intent);
    }

    private SeekBar.OnSeekBarChangeListener quantitySeekListener = new QuantitySeekBarListener(this);

    private SeekBar.OnSeekBarChangeListener priceSeekListener = new PriceSeekBarListener(this);

    private TextWatcher quantityWatcher = new PriceTextWatcher(this);

    private TextWatcher priceWatcher = new QuantityTextWatcher(this);

    final void updateLabels() {
        // The total is truncated to an int, e.g. quantity 300 at 1.25 shows 375; the description
        // shows building level, cap and cap minus the current quantity.
        unitPriceText.setText(String.format(Locale.US,
                getString(R.string.market_sell_goods_unit_price), getUnitPrice()));
        totalPriceText.setText(String.format(Locale.US,
                getString(R.string.market_sell_goods_total_price), (int)(getQuantity() * getUnitPrice())));
        describeText.setText(String.format(Locale.US,
                getString(R.string.market_sell_goods_describe), GameState.getCurrentCity().getBuilding(4).level,
                maxQuantity, (maxQuantity - getQuantity())));
    }

    // Resources are sold in steps of 100, starting at 100.
    final int getQuantity() {
        // Progress 250 gives 100 + 200 = 300, since integer division drops the 50; for other
        // treasures progress 0 means quantity 1.
        return TreasureData.isResourceId(pendingItem.index) ? 100 + (quantitySeekBar.getProgress() / 100)
                * 100 : quantitySeekBar.getProgress() + 1;
    }

    final double getUnitPrice() {
        // For resources progress counts hundredths: minPrice 1.5 and progress 37 give 1.87;
        // otherwise each progress step adds 1 to minPrice.
        return TreasureData.isResourceId(pendingItem.index) ? pendingItem.minPrice
                + ((double) priceSeekBar.getProgress()) / 100 : priceSeekBar.getProgress()
                + pendingItem.minPrice;
    }

    @Override
    public final void onLeftClick() {
        int quantity = getQuantity();
        double price = getUnitPrice();
        // Confirmation is shown only for a positive item index, quantity and price; otherwise the
        // tap just logs.
        if (pendingItem.index > 0 && quantity > 0 && price > 0) {
            showMessageDialog(String.format(getString(R.string.market_activity_sell_confirm),
                    quantity, TreasureData.getTreasureName(pendingItem.index), price),
                    new SellConfirmClickListener(this, quantity, price));
        } else {
            Logger.info("error while request sell goods.");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentInScroll(savedInstanceState, R.layout.market_sell_detail_activity);

        quantitySeekBar = (SeekBar) findViewById(R.id.seekbar_quantity);
        priceSeekBar = (SeekBar) findViewById(R.id.seekbar_price);
        quantityEdit = (EditText) findViewById(R.id.editview_quantity);
        priceEdit = (EditText) findViewById(R.id.editview_price);
        sellQuantityText = (TextView) findViewById(R.id.textview_sell_quantity);
        totalPriceText = (TextView) findViewById(R.id.textview_total_price);
        unitPriceText = (TextView) findViewById(R.id.textview_unit_price);
        describeText = (TextView) findViewById(R.id.textview_describe);

        quantitySeekBar.setOnSeekBarChangeListener(quantitySeekListener);
        priceSeekBar.setOnSeekBarChangeListener(priceSeekListener);

        quantityEdit.addTextChangedListener(quantityWatcher);
        priceEdit.addTextChangedListener(priceWatcher);

        // onRefresh runs after the listeners are attached, so its setText calls on the edit fields
        // reach the text watchers.
        onRefresh();
    }
    
    @Override
    public final void onRefresh() {
        setTitleText(TreasureData.getTreasureName(pendingItem.index));
        // The cap is 160 units per level of building 4, e.g. level 5 allows 800.
        maxQuantity = GameState.getCurrentCity().getBuilding(4).level * 160;

        if (TreasureData.isResourceId(pendingItem.index)) {
            // The 100 subtracted here is the 100 that getQuantity adds back, so the top quantity
            // is the smaller of the item count and the cap. A count under 100 gives a negative max.
            quantitySeekBar.setMax(Math.min(pendingItem.amount, maxQuantity) - 100);
            // Price range in hundredths, e.g. minPrice 1.0 and maxPrice 2.5 give a max of 150.
            priceSeekBar.setMax((int) ((pendingItem.maxPrice - pendingItem.minPrice) * 100));

            quantityEdit.setText(String.valueOf(100));
            priceEdit.setText(String.valueOf(pendingItem.minPrice));

            sellQuantityText.setText(String.format(
                    getString(R.string.market_sell_goods_sell_quantity), 100));
            describeText.setVisibility(View.VISIBLE);

        } else {
            // Progress 0 maps to quantity 1, so a max of amount - 1 lets the bar reach the full
            // amount.
            quantitySeekBar.setMax(pendingItem.amount - 1);
            // Whole-unit price steps; the cast truncates a fractional range.
            priceSeekBar.setMax((int) (pendingItem.maxPrice - pendingItem.minPrice));

            quantityEdit.setText(String.valueOf(1));
            priceEdit.setText(String.valueOf(pendingItem.minPrice));

            sellQuantityText.setText(String.format(Locale.US,
                    getString(R.string.market_sell_goods_sell_quantity), 1));
            describeText.setVisibility(View.INVISIBLE);
        }

        // updateLabels below rewrites this label from the price bar's position.
        unitPriceText.setText(String.format(Locale.US,
                getString(R.string.market_sell_goods_unit_price), pendingItem.minPrice));
            updateLabels();
    }


}
