/*
 * Lets the player put one good up for sale. start stores the good in a static field and launches
 * the screen; onCreate finds the views and calls bindViews, which sets up a quantity bar and a
 * price bar, each tied to an edit box and a label. Any progress change recomputes the total and
 * capacity text, and confirmSell reads both bar values and, when they and the good's type are
 * positive, shows a confirm dialog with a listener holding quantity and price.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.TreasureImages;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

public class MarketSellGoodsActivity extends ActivityTemplate implements SeekBar.OnSeekBarChangeListener {
    private TextView unitPriceView;
    private TextView sellQuantityView;
    private TextView totalPriceView;
    private TextView describeView;
    private EditText quantityEditor;
    private EditText priceEditor;
    private KingdomSeekBar quantitySeekBar;
    private KingdomSeekBar priceSeekBar;
    private int maxQuantity = 0;
    private int capacity = 0;
    /**
     * Set only by start and read by bindViews and confirmSell; if the activity is created without
     * start it holds whatever an earlier start set, or null if start never ran.
     */
    static SellableGoods selectedGood;

    public static void start(Context context,
                             SellableGoods goodItem) {
        selectedGood = goodItem;
        Intent intent = new Intent(context, MarketSellGoodsActivity.class);
        context.startActivity(intent);
    }

    /*
    * update total price & describe based on progress
    * */
    private void updateTotals() {
        String s;
        s = String.format(getString(R.string.market_sell_goods_total_price), (int) (quantitySeekBar.getValue() * priceSeekBar.getValue()));
        totalPriceView.setText(s);

        s = String.format(getString(R.string.market_sell_goods_describe),
                com.melrolio.kingdom.core.GameState.getInstance().marketLevel,
                capacity,
                capacity - (int) quantitySeekBar.getValue());
        describeView.setText(s);

    }

    /*
   * user select the quantity with seekbar or editview
   *                and    unit price with seek bar or editview
   *      after that, click the confirmation button to sell resource
   * */
    @Override
    public final void confirmSell() {
        quantityEditor.getEditableText();
        quantitySeekBar.syncFromEditor();
        priceEditor.getEditableText();
        priceSeekBar.syncFromEditor();
        updateTotals();
        // Quantity is cut to int while the unit price stays double; both go into the dialog text
        // and to SellConfirmListener.
        int quantity = (int) quantitySeekBar.getValue();
        double unitPrice = priceSeekBar.getValue();

        // The dialog, the check and the request all use the bar values.
        if (selectedGood.type > 0 && quantitySeekBar.getValue() > 0 &&
                priceSeekBar.getValue() > 0) {
            showConfirmDialog(String.format(
                            getString(R.string.market_activity_sell_confirm),
                            quantity,

                            TreasureImages.getName(selectedGood.type),
                            unitPrice),
                    new SellConfirmListener(this, quantity, unitPrice));
        } else {
            // With a zero or negative type, quantity or price, no dialog is shown and only a log
            // line is written.
            com.melrolio.kingdom.debug.Logger.log("error while request sell goods.");
        }
    }

    /**
     * Created with the instance, before onCreate runs; the activity itself is passed as all three
     * constructor arguments.
     */
    public com.melrolio.kingdom.core.net.handler.RequestHandler requestHandler = new SellRequestHandler(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.createContent(savedInstanceState, R.layout.market_sell_detail_activity);

        quantitySeekBar = (KingdomSeekBar) findViewById(R.id.seekbar_quantity);
        priceSeekBar = (KingdomSeekBar) findViewById(R.id.seekbar_price);
        quantityEditor = (EditText) findViewById(R.id.editview_quantity);
        priceEditor = (EditText) findViewById(R.id.editview_price);
        sellQuantityView = (TextView) findViewById(R.id.textview_sell_quantity);
        totalPriceView = (TextView) findViewById(R.id.textview_total_price);
        unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
        describeView = (TextView) findViewById(R.id.textview_describe);

        // bindViews needs every view found above, and it reads selectedGood, so start must already
        // have set it.
        bindViews();
    }

    @Override
    public final void bindViews() {
        String goodname = TreasureImages.getName(selectedGood.type);
        TextView titleTextView = ((TextView) findViewById(R.id.activity_template_title_bar));
        titleTextView.setText(goodname);

        // sync the view and seek bar
        quantitySeekBar.setSyncEditor(quantityEditor);
        quantitySeekBar.setSyncTextView(sellQuantityView, getString(R.string.market_sell_goods_sell_quantity_float));
        quantitySeekBar.setChangeListener(this);
        priceSeekBar.setSyncEditor(priceEditor, "%1$.2f");
        priceSeekBar.setSyncTextView(unitPriceView, getString(R.string.market_sell_goods_unit_price));
        priceSeekBar.setChangeListener(this);

        // Price moves in steps of 0.01 between the good's min and max price, and its edit box
        // starts at the min price.
        priceSeekBar.setMinValue(selectedGood.minPrice);
        priceSeekBar.setMaxValue(selectedGood.maxPrice);
        priceSeekBar.setUnit(0.01);
        priceEditor.setText(String.valueOf(selectedGood.minPrice));

        // Types 1001 to 1004 sell in lots of 100, capped by both stock and a capacity of 160 per
        // market level: level 5 gives 800, so 1200 in stock caps at 800. Other goods sell one at a
        // time, up to the whole amount.
        if ((selectedGood.type == 1001) || (selectedGood.type == 1002) ||
                (selectedGood.type == 1003) || (selectedGood.type == 1004)) {
            String s;
            quantitySeekBar.setMinValue(100.0);
            maxQuantity = selectedGood.amount;
            capacity = com.melrolio.kingdom.core.GameState.getInstance().marketLevel * 160;
            maxQuantity = Math.min(maxQuantity, capacity);
            quantitySeekBar.setMaxValue(maxQuantity);
            quantitySeekBar.setUnit(100.0);
            s = String.format(getString(R.string.market_sell_goods_sell_quantity), 100);
            sellQuantityView.setText(s);
            quantityEditor.setText("100");
            describeView.setVisibility(View.VISIBLE);

            quantitySeekBar.setProgress(100);
        } else {
            quantitySeekBar.setMinValue(1.0);
            quantitySeekBar.setMaxValue(selectedGood.amount);
            quantitySeekBar.setUnit(1.0);
            String s;
            s = String.format(getString(R.string.market_sell_goods_sell_quantity), 1);
            sellQuantityView.setText(s);
            quantityEditor.setText("1");
            describeView.setVisibility(View.INVISIBLE);
            quantitySeekBar.setProgress(1);
        }
        // The price bar starts at the good's own priceProgress, while the unit price label is set
        // to the min price.
        int p = selectedGood.priceProgress;
        priceSeekBar.setProgress(p);
        unitPriceView.setText(String.format(getString(R.string.market_sell_goods_unit_price), selectedGood.minPrice));
        updateTotals();
    }

    /**
     * Both bars use this listener, so moving either one refreshes the totals.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        updateTotals();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
