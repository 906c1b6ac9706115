/*
 * Lets the player pick a treasure and buy a quantity of it with alliance coins. onCreate syncs the
 * treasure database if needed, fills the list from TreasureCursorAdapter and links the quantity
 * seek bar to the edit box. onStart selects a default wood entry through showTreasure.
 * showTreasure chooses the seek-bar mapper and its maximum from the treasure type, coins and free
 * storage. onLeftClick sends the selected type and the mapped quantity to AllianceBuyResourceTask,
 * whose result goes to BuyResourceCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.alliance.AllianceBuyResourceTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;
import com.melrolio.kingdom.views.ProgressMapper;

public class AllianceBuyResourceActivity extends ActivityTemplate implements View.OnClickListener {
    /**
     * Set only by showTreasure. While it is null, onLeftClick does nothing.
     */
    Treasure selectedTreasure;

    private TextView nameView = null;
    TextView needCoinView = null;
    
    private TextView maxQuantityView = null;
    private TextView unitPriceView = null;
    private EditText quantityEdit = null;
    private ImageView iconView = null;
    private KingdomSeekBar quantitySeekBar;

    private int maxLimit = 500;

    private ActionCallback purchaseCallback = new BuyResourceCallback(this, this, this);

    /**
     * The resource types use this mapper and type 1005 uses moneySliderListener. getMappedProgress
     * on the seek bar goes through whichever one was set last.
     */
    private ProgressMapper treasureSliderListener = new LargeStepSliderCallback(this);
    private ProgressMapper moneySliderListener = new SmallStepSliderCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new BuyResourceItemClickListener(this);

    @Override
    public final void onLeftClick() {
        if (selectedTreasure != null) {
            // The quantity comes from the mapped progress, not the raw slider position.
            int quantity = quantitySeekBar.getMappedProgress();
            // Zero or a negative quantity sends no request and only logs a warning. The overlay
            // stays hidden in that case.
            if (quantity > 0) {
                getProgressOverlay().show();
                AllianceBuyResourceTask task = new AllianceBuyResourceTask(purchaseCallback);
                task.execute(selectedTreasure.type, quantity);
            } else {
                Logger.warn("quantity should not be 0.");
            }
        }
    }

    public final void showTreasure(Treasure treasure) {
        selectedTreasure = treasure;
        nameView.setText(treasure.title);
        iconView.setImageResource(TreasureData.getTreasureIcon(treasure.type));

        Logger.info("MarketUtil.isResource(treasures.mType): " + TreasureData.isResourceId(treasure.type));

        int maxQuantity = 0;
        if (TreasureData.isResourceId(treasure.type)) {
            int maxSpace = ServerRequests.getGameState().capacity;
            Logger.debug("AllianceUtil.getMyUnion().mCoin: " + ServerRequests.getGameState().coin);

            // The upper bound starts as coin times price. For example, 3 coins at price 20000 give
            // 60000.
            maxQuantity = ServerRequests.getGameState().coin * treasure.price;

            // cap the amount by the free storage space of the alliance
            if (treasure.type == 1001) {
                if (maxQuantity > (maxSpace - ServerRequests.getGameState().wood)) {

                    maxQuantity = maxSpace - ServerRequests.getGameState().wood;
                }
            } else if (treasure.type == 1002) {
                if (maxQuantity > (maxSpace - ServerRequests.getGameState().stone)) {
                    maxQuantity = maxSpace - ServerRequests.getGameState().stone;
                }
            } else if (treasure.type == 1003) {
                if (maxQuantity > (maxSpace - ServerRequests.getGameState().iron)) {
                    maxQuantity = maxSpace - ServerRequests.getGameState().iron;
                }
            } else if (treasure.type == 1004) {
                if (maxQuantity > (maxSpace - ServerRequests.getGameState().food)) {
                    maxQuantity = maxSpace - ServerRequests.getGameState().food;
                }
            }

            // Stock above capacity makes the free space negative. For example, wood 110000 against
            // capacity 100000 gives -10000, which is clamped to 0 so the slider maximum is never
            // negative.
            if (maxQuantity < 0) {
                maxQuantity = 0;
            }

            quantitySeekBar.setProgressMapper(treasureSliderListener);
            quantitySeekBar.setMax(maxQuantity);
            // The unit price text always formats 1, using the 20k wording here and the 2k wording
            // for type 1005.
            unitPriceView.setText(String.format(getString(R.string.buy_treasure_unit_price_for_20k), 1));

        } else if (treasure.type == 1005) {
            Logger.info("money price :" + treasure.price);
            // Type 1005 is bounded only by coin times price, with no storage cap.
            maxQuantity = ServerRequests.getGameState().coin * treasure.price;
            
            quantitySeekBar.setProgressMapper(moneySliderListener);
            quantitySeekBar.setMax(maxQuantity);
            unitPriceView.setText(String.format(getString(R.string.buy_treasure_unit_price_for_2k), 1));
        } else {
            // An unknown type leaves the seek bar's mapper and maximum as they were, while the
            // total text below shows 0.
            Logger.error("No such treasure type");
        }


        maxQuantityView.setText(String.format(getString(R.string.buy_treasure_quantity_total), maxQuantity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentInBox(savedInstanceState, R.layout.treasure_buy);
        // Runs before the list adapter below is created.
        DatabaseSync.syncIfNeeded(this, DatabaseKind.TREASURES_DATABASE);
        setTitleRes(R.string.buy_treasure);

        nameView = (TextView) findViewById(R.id.textview_treasure_name);
        needCoinView = (TextView) findViewById(R.id.textview_treasure_needcoin);
        maxQuantityView = (TextView) findViewById(R.id.textview_treasure_max_quantity);
        unitPriceView = (TextView) findViewById(R.id.textview_treasure_unit_price);
        quantityEdit = (EditText) findViewById(R.id.edittext_treasurequantity);
        iconView = (ImageView) findViewById(R.id.img_treasure_icon);
        quantitySeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTreasureQuantity);
        // Starts with the resource mapper, matching the default wood entry that onStart selects.
        quantitySeekBar.setProgressMapper(treasureSliderListener);
        // Links the edit box to the seek bar so the quantity can be typed as well as dragged.
        quantitySeekBar.setValueInput(quantityEdit);

        TreasureCursorAdapter treaureListAdapter = new TreasureCursorAdapter(this);
        ListView treaureListView = (ListView) findViewById(R.id.listview_treasure);
        treaureListView.setAdapter(treaureListAdapter);

        treaureListView.setItemsCanFocus(true);
        treaureListView.setOnItemClickListener(itemClickListener);

        treaureListView.requestFocusFromTouch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start resets the selection to this wood entry at price 20000, replacing any
        // treasure picked from the list before the activity was stopped.
        Treasure defaultTreasure = new Treasure(1001, "Wood", 20000, 0, new int[4]);
        showTreasure(defaultTreasure);
    }
}
