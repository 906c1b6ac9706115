/*
 * Shows one treasure's stats and the actions allowed for it. onCreate reads the treasure key,
 * quantity and takeoff flag from the intent and finishes when no treasure loads; otherwise it
 * fills the labels and, outside takeoff mode, picks which buttons show from the treasure type and
 * enhance state. Each button either opens another screen or shows the progress overlay and starts
 * a task reporting to networkCallback, whose dialogs close this activity with RESULT_OK. A
 * RESULT_OK from the enhance screen is passed on the same way.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.equipment.EquipmentByIdAndLevelTask;
import com.melrolio.kingdom.equipment.EquipmentListTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class TreausureDetailsActivity extends ActivityTemplate implements
		View.OnClickListener {

	/**
	 * Built in the constructor with this activity as both dialog host and progress host; the tasks
	 * started here and by OpenChestListener and SellConfirmListener report to it.
	 */
	public ActionCallback networkCallback;
	/**
	 * Packed treasure key, holding type and enhance level, read from the intent; package-private
	 * so the listeners can send it.
	 */
	int treasureId;
	private Treasure treasure;
	private ImageView treasureImage;
	private int quantity;
	private Button enhanceButton;
	private Button equipButton;
	private Button openChestButton;
	private Button dealButton;
	private LinearLayout buttonList;
	private TextView takeoffText;
	/**
	 * True when opened in takeoff mode, which hides the action buttons, shows the left button and
	 * lets getTypeIndex return a real index.
	 */
	private boolean takeoff = false;

	private LinearLayout boxHintPanel = null;

	private LinearLayout enhancePanel = null;
	private TextView enhancedLevelLabel = null;
	private TextView attributePlusLabel = null;

	public TreausureDetailsActivity(){
		networkCallback= new TreasureDetailsCallback(this,this,this);
	}
	
	/**
	 * Maps a treasure title to an index from 0 to 4 for the equip request, so in takeoff mode
	 * "ring" gives 4; outside takeoff mode, or for any other title, it returns -1.
	 */
	private int getTypeIndex(String str){
		int index = -1;
		if(takeoff){
		if(str.equals("armor")){
			index=0;
		}else if(str.equals("sword")){
			index =1;
		}else if(str.equals("horse")){
			index =2;
		}else if(str.equals("manual")){
			index =3;
		}else if(str.equals("ring")){
			index =4;
		}
		}
		return index;
	}
	
	/**
	 * Fills a text view with the key in opaque black and the value in dark red, both built by
	 * TextHelper.buildColoredHtml.
	 */
	private void setColoredText(int id, String key, String value) {
		TextView textView = (TextView) findViewById(id);
		textView.setText(TextHelper.buildColoredHtml(key, 0xff000000, value,
				getResources().getColor(R.color.darkred)));
	}

	@Override
	public final void onLeftClick() {
		// In takeoff mode the left button sends the equip request with first argument 0, where the
		// equip button sends 1.
		getProgressOverlay().show();
		EquipmentByIdAndLevelTask task = new EquipmentByIdAndLevelTask(this.networkCallback);
		task.execute(0,treasureId,getTypeIndex(treasure.title));
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);

		// Only request 703, the enhance screen, is acted on; a RESULT_OK there is passed up and
		// this screen closes too.
		if (result == RESULT_OK) {
			switch (request) {
			case 703:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_enhance: {
			Intent intent = new Intent(this,
					TreasureEnhanceActivity.class);
			// The enhance screen gets only the key and returns through onActivityResult with
			// request 703.
			intent.putExtra("treasure_id", treasureId);
			startActivityForResult(intent,
					703);
			break;
		}
		case R.id.button_equip: {
			getProgressOverlay().show();
			EquipmentByIdAndLevelTask task = new EquipmentByIdAndLevelTask(this.networkCallback);
			task.execute(1,treasureId,getTypeIndex(treasure.title));
			break;
		}
		// Chest types 97 and 98 confirm first through a dialog whose OpenChestListener sends the
		// request; other types send it at once.
		case R.id.button_open_chest: {
			// 97: silver box, 98: gold box
			if (treasure.type == 97
					|| treasure.type == 98) {
				String msg = "";
				if (treasure.type == 97) {
					msg = String.format(
							getString(R.string.treasure_open_silver_box_confirm),
							5);
				} else if (treasure.type == 98) {
					msg = String.format(
							getString(R.string.treasure_open_gold_box_confirm),
							10);
				}
				showMessageDialog(msg, new OpenChestListener(this));
				break;
			} else {
				getProgressOverlay().show();
				EquipmentListTask task = new EquipmentListTask(this.networkCallback);
				task.execute(treasureId);
				// 调用网络访问
				break;
			}
		}
		case R.id.button_sell_to_npc: {
			Intent intent = new Intent();
			// The intent carries the held quantity as the dialog default, and SellConfirmListener
			// later reads "value" from the same intent.
			intent.putExtra("default", String.valueOf(quantity));
			showIntentDialog(
					getString(R.string.treasure_detail_sell_to_npc_msg), intent,
					new SellConfirmListener(this, intent));
			break;
		}
		case R.id.button_deal: {
			// Leaves for the market and closes this screen without setting a result.
			startActivity(new Intent(this,MarketActivity.class));
			finish();
			break;
		}
		
		}

		// Every click, handled above or not, is also passed to ActivityTemplate.
		super.onClick(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.treasure_detail);

		Intent intent = getIntent();
		if (intent != null) {
			// Defaults to -1, and only a positive key loads a treasure, so a missing or blank-cell
			// id leaves treasure null and the screen finishes below.
			treasureId = intent.getIntExtra("treasure_id", -1);
			if (treasureId > 0) {
				quantity = intent.getIntExtra("treasure_quantity", 0);
				takeoff = intent.getBooleanExtra("treasure_takeoff", false);
				Logger.logInfo("Kingdom", "mTreasureTakeoff:"+takeoff);
				treasure = TreasureData.getEnhancedTreasure(treasureId);
			}
		}

		if (treasure != null) {
			setTitleText(TreasureData.getTreasureName(treasure.type));

			Logger.logInfo("Kingdom", "Call setupview at Treasure detaill");
			
			treasureImage = (ImageView) findViewById(R.id.imageview_treasure);
			treasureImage
					.setImageResource(TreasureData.getTreasureIcon(treasure.type));

			Logger.logInfo("Kingdom", "type:" +treasure.type);
			setColoredText(R.id.textview_quantity,
					getString(R.string.treasure_activity_quantity),
					String.valueOf(quantity));
			setColoredText(R.id.textview_attack,
					getString(R.string.treasure_attack),
					"+" + String.valueOf(treasure.propertyAdd[0]));
			setColoredText(R.id.textview_defence,
					getString(R.string.treasure_defence),
					"+" + String.valueOf(treasure.propertyAdd[1]));
			setColoredText(R.id.textview_speed,
					getString(R.string.treasure_speed),
					"+" + String.valueOf(treasure.propertyAdd[2]));
			setColoredText(R.id.textview_fortune,
					getString(R.string.treasure_fortune),
					"+" + String.valueOf(treasure.propertyAdd[3]));
			// The price line shows TreasureData.encodeTreasureId applied to the base price and the
			// key.
			setColoredText(R.id.textview_npc_price,
					getString(R.string.treasure_npc_price),
					String.valueOf((TreasureData.encodeTreasureId(treasure.price,treasureId))) );

			 buttonList = (LinearLayout) findViewById(R.id.button_list);
			 takeoffText = (TextView) findViewById(R.id.textview_takeoff);

			 enhancePanel = (LinearLayout) findViewById(R.id.panelEnhance);
			enhancedLevelLabel = (TextView) findViewById(R.id.labelEnhancedLevel);
			attributePlusLabel = (TextView) findViewById(R.id.labelAttributePlus);

			boxHintPanel = (LinearLayout) findViewById(R.id.panelBoxHint);

			// Takeoff mode shows only the takeoff text and the left button, and none of the action
			// buttons below get listeners.
			if(takeoff){
				takeoffText.setVisibility(View.VISIBLE);
				buttonList.setVisibility(View.GONE);
				getLeftButton().setVisibility(View.VISIBLE);
			}else{
				takeoffText.setVisibility(View.GONE);
				buttonList.setVisibility(View.VISIBLE);
				getLeftButton().setVisibility(View.INVISIBLE);
		
				enhanceButton = (Button) findViewById(R.id.button_enhance);
				equipButton = (Button) findViewById(R.id.button_equip);
				openChestButton = (Button) findViewById(R.id.button_open_chest);
				enhanceButton.setOnClickListener(this);
				equipButton.setOnClickListener(this);
				openChestButton.setOnClickListener(this);
				Button sellToNpcButton = (Button) findViewById(R.id.button_sell_to_npc);
				sellToNpcButton.setOnClickListener(this);
		
				dealButton = (Button) findViewById(R.id.button_deal);
				dealButton.setOnClickListener(this);
		
				// Types 6 to 75 can be equipped; the chest check below may hide the button again.
				if (treasure.type >= 6 && treasure.type <= 75) {
					equipButton.setVisibility(View.VISIBLE);
				} else {
					equipButton.setVisibility(View.GONE);
				}
				openChestButton.setVisibility(View.GONE);
				// Types 97 and 98 show the open button and hint and hide equip; types 76 to 85
				// show only the open button.
				if (treasure.type == 97
						|| treasure.type == 98) {
					openChestButton.setVisibility(View.VISIBLE);
					equipButton.setVisibility(View.GONE);
					boxHintPanel.setVisibility(View.VISIBLE);
				} else if (treasure.type >= 86 && treasure.type <= 96) {
					// these types get no open button
				} else if (treasure.type >= 76 && treasure.type <= 85) {
					openChestButton.setVisibility(View.VISIBLE);
				}
				// The enhance button depends on isBasicEnhanced and the enhance panel separately
				// on isEnhancedTreasure, so both, one or neither may show.
				if (TreasureData.isBasicEnhanced(treasureId)) {
					enhanceButton.setVisibility(View.VISIBLE);
				} else {
					enhanceButton.setVisibility(View.GONE);
				}
				if (TreasureData.isEnhancedTreasure(treasureId)) {
					enhancePanel.setVisibility(View.VISIBLE);
					enhancedLevelLabel.setText(String.format(
							getString(R.string.treasure_enhance_enhanced_level),
							TreasureData.getEnhanceLevel(treasureId)));
		
					// The type range picks which attribute string is shown, and the percent is
					// enhancePercents at level minus one, so an enhanced key must have level 1 or
					// more. Types outside 6 to 75 leave the label unset.
					int treasureType = TreasureData.getTreasureType(treasureId);
					if (treasureType >= 6 && treasureType <= 15) {
						attributePlusLabel
								.setText(String
										.format(getString(R.string.treasure_enhance_fortune_plus),
												TreasureData.enhancePercents[TreasureData
														.getEnhanceLevel(treasureId) - 1]));
					} else if (treasureType >= 16 && treasureType <= 30) {
						attributePlusLabel
								.setText(String
										.format(getString(R.string.treasure_enhance_defence_plus),
												TreasureData.enhancePercents[TreasureData
														.getEnhanceLevel(treasureId) - 1]));
					} else if (treasureType >= 31 && treasureType <= 45) {
						attributePlusLabel
								.setText(String
										.format(getString(R.string.treasure_enhance_attack_plus),
												TreasureData.enhancePercents[TreasureData
														.getEnhanceLevel(treasureId) - 1]));
					} else if (treasureType >= 46 && treasureType <= 60) {
						attributePlusLabel
								.setText(String
										.format(getString(R.string.treasure_enhance_speed_plus),
												TreasureData.enhancePercents[TreasureData
														.getEnhanceLevel(treasureId) - 1]));
					} else if (treasureType >= 61 && treasureType <= 75) {
						attributePlusLabel
								.setText(String
										.format(getString(R.string.treasure_enhance_attribute_plus),
												TreasureData.enhancePercents[TreasureData
														.getEnhanceLevel(treasureId) - 1]));
					}
		
					// Enhanced treasures hide the deal button, and the check below also hides it
					// for types 96 to 98.
					dealButton.setVisibility(View.GONE);
				} else {
					enhancePanel.setVisibility(View.GONE);
					dealButton.setVisibility(View.VISIBLE);
				}
		
				if (treasure.type == 96 || treasure.type == 97 || treasure.type == 98) {
					dealButton.setVisibility(View.GONE);
				}
			}
			Logger.info(treasure.toString());
		} else {
			// No usable treasure was loaded, so the screen closes at once instead of showing empty
			// labels.
			finish();
		}
	}
}
