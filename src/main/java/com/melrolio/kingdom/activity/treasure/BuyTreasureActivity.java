/*
 * Purchase screen for treasures. showTreasure stores the chosen treasure and sets the seek bar's
 * mapper and maximum from the player's coins and the treasure type. Resource types 1001 to 1004
 * are capped by the free depot space, type 1005 by coins times price, and tradable items by coins
 * divided by a per-unit price. The left button checks for a free slot, then sends the mapped
 * quantity through BuyTreasureTask; results go to BuyCallback, which uses this activity as dialog
 * and overlay host.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.task.treasure.BuyTreasureTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;
import com.melrolio.kingdom.views.ProgressMapper;

public class BuyTreasureActivity extends ActivityTemplate 
		implements View.OnClickListener {
	
	private TextView nameView = null;
	TextView needCoinView = null;
	private TextView maxQuantityView = null;
	private TextView unitPriceView = null;
	private EditText quantityEdit = null;
	private KingdomSeekBar seekBar;
	private ImageView iconView = null;
	
	private int quantity = 0;
	private boolean busy = false;
	
	Treasure treasure;
	/**
	 * Divisor applied to the price of tradable items; showTreasure resets it to 500 or 2000 each
	 * time.
	 */
	int unitDivisor = 500;
	
	private ActionCallback buyCallback =
        new BuyCallback(this,this,this);
	
	/**
	 * showTreasure swaps these three mappers into the seek bar: this one for resource types,
	 * moneyListener for type 1005 and unitListener for tradable items.
	 */
	private ProgressMapper quantityListener = 
		new BuyPriceSliderListener(this);
	
	private ProgressMapper moneyListener = 
		new BuySliderListener(this);
	
	private ProgressMapper unitListener = 
		new QuantitySliderListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = 
		new TreasureItemClickListener(this);
	
	@Override
	public final void onLeftClick() {
		// Nothing is bought until showTreasure has set a treasure.
		if (treasure == null) {
			return;
		}

		// check dest city's equipment packet full?
		if (treasure.type == 1001
				|| treasure.type == 1002
				|| treasure.type == 1003
				|| treasure.type == 1004) {

		} else {

			// A slot value of -1 marks a free place in the city's treasure list; finding one lets
			// the purchase go ahead.
			boolean bFull = true;

			for (int i = 0; i < GameState.getCityList().treasureIds.length; i++) {
				if (GameState.getCityList().treasureIds[i] == -1) {
					bFull = false;
					break;
				}
			}

			if (bFull) {
				int[] equipIds = GameState.getCityList().treasureIds;
				// With no free slot, the purchase is still allowed if the same type already
				// occupies a slot; otherwise an error dialog is shown and nothing is sent.
				boolean bSame = false;
				for (int i : equipIds) {
					if (treasure.type == i) {
						bSame = true;
						break;
					}
				}

				if (!bSame) {
					String msg = getString(R.string.treasure_buy_error_package_full);
					this.showDialogInContext(this, msg, new CloseClickListener(
							this));
					return;
				}
			}
		}

		// The quantity is the seek bar's mapped progress, not its raw position; a quantity of 0 is
		// only logged.
		int quantity = seekBar.getMappedProgress();

		if (quantity > 0) {
			this.getProgressOverlay().show();
			BuyTreasureTask request =
			    new BuyTreasureTask(buyCallback);
			request.execute(treasure.type, quantity);
		} else {
			Logger.warn("quantity should not be 0.");
		}
	}
	
	/**
	 * Stores the treasure for onLeftClick and recomputes the seek-bar range. For a type that
	 * matches no branch, maxQuantity stays 0 and only an error is logged.
	 */
	public final void showTreasure(Treasure treasure) {
		this.treasure = treasure;
		int maxQuantity = 0;
		nameView.setText(treasure.title);
		iconView.setImageResource(
				TreasureData.getTreasureIcon(treasure.type));
		if (TreasureData.isResourceId(treasure.type)) {
			// Capacity comes from building 2 of the current city (its workers field, which the depot
			// screen shows as the current capacity).
			int capacity = GameState.getCurrentCity().getBuilding(2).workers;
			// Starts from coins times the treasure price; for example, 3 coins at price 20000 give
			// 60000 before the space cap below.
			int price = GameState.getCityList().coins * treasure.price;
			
			// When the coin value exceeds the free space left, the limit becomes the free space left.
			// For example capacity 50000 with wood 48000 gives 2000.
			if (treasure.type == 1001
					&& price > capacity - GameState.getCurrentCity().wood)
				price = (int) (capacity - GameState.getCurrentCity().wood);
			else if (treasure.type == 1002
					&& price > capacity - GameState.getCurrentCity().stone)
				price = (int) (capacity - GameState.getCurrentCity().stone);
			else if (treasure.type == 1003
					&& price > capacity - GameState.getCurrentCity().iron)
				price = (int) (capacity - GameState.getCurrentCity().iron);
			else if (treasure.type == 1004
					&& price > capacity - GameState.getCurrentCity().food)
				price = (int) (capacity - GameState.getCurrentCity().food);
			
			// Stock above capacity makes the free space negative, so the limit is clamped to 0.
			if (price < 0) {
				price = 0;
			}
			
			maxQuantity = price;
			seekBar.setProgressMapper(quantityListener);
			seekBar.setMax(maxQuantity);
			unitPriceView.setText(String.format(getString(
					R.string.buy_treasure_unit_price_for_20k), Integer.valueOf(1)));
		} else if (treasure.type == 1005) {
			Logger.info("money price :" + treasure.price);
			maxQuantity = GameState.getCityList().coins * treasure.price;
			seekBar.setProgressMapper(moneyListener);
			seekBar.setMax(maxQuantity);
			unitPriceView.setText(String.format(getString(
					R.string.buy_treasure_unit_price_for_2k), Integer.valueOf(1)));
		} else if (TreasureData.isTradable(treasure.type)) {
			unitDivisor = 500;
			if (treasure.type == 96
					|| treasure.type == 97
					|| treasure.type == 98) {
				unitDivisor = 2000;
			}
			// Integer arithmetic: price 20000 with divisor 500 gives 40 per unit, so 1000 coins
			// allow 25 units.
			maxQuantity = GameState.getCityList().coins
					/ (treasure.price / unitDivisor);
			unitPriceView.setText(String.format(getString(
					R.string.buy_treasure_unit_price), Integer
					.valueOf(treasure.price / unitDivisor)));
			seekBar.setProgressMapper(unitListener);
			seekBar.setMax(maxQuantity);
			unitPriceView.setText(String.format(getString(
			R.string.buy_treasure_unit_price), Integer
			.valueOf(treasure.price / unitDivisor)));
		} else {
			Logger.error("No such treasure type");
		}
		maxQuantityView.setText(String.format(getString(
				R.string.buy_treasure_quantity_total), Integer
				.valueOf(maxQuantity)));
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInBox(savedInstanceState, 
        		R.layout.treasure_buy);
        
        // Requests a sync of the treasures database when needed, before the list is set up.
        DatabaseSync.syncIfNeeded(this,DatabaseKind.TREASURES_DATABASE);        
        
        this.setTitleRes(R.string.buy_treasure);
       
        nameView=(TextView)findViewById(R.id.textview_treasure_name);
		needCoinView=(TextView)findViewById(R.id.textview_treasure_needcoin);
		maxQuantityView=(TextView)findViewById(
				R.id.textview_treasure_max_quantity);
		unitPriceView=(TextView)findViewById(
				R.id.textview_treasure_unit_price);
		quantityEdit=(EditText)findViewById(R.id.edittext_treasurequantity);
		iconView=(ImageView)findViewById(R.id.img_treasure_icon);
        
        seekBar=(KingdomSeekBar)findViewById(R.id.SeekBarTreasureQuantity);
        seekBar.setProgressMapper(quantityListener);
        // Links the quantity EditText to the seek bar; quantityListener is only the starting
        // mapper until showTreasure picks one.
        seekBar.setValueInput(quantityEdit);

        TreasureListAdapter shopAdapter = new TreasureListAdapter(this);

        ListView listView = (ListView)findViewById(R.id.listview_treasure);
        listView.setAdapter(shopAdapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.requestFocusFromTouch();
    }
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the screen opens on a fixed type-1001 treasure with the resource
		// mapper, replacing any earlier selection.
		showTreasure(new Treasure(1001,"Wood",20000,0,new int[4]));
	}
}
