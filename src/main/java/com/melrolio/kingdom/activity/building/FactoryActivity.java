/*
 * Shows the four factories of one resource type, taken from the "structuretype" extra, where 0 to
 * 3 pick the wood, stone, iron and food icons. Each row shows a level and an output. It also shows
 * either an upgrade button that opens ResourceUpgradeActivity, or a speedup button and countdown
 * for that factory's first queued task. The left button opens ProductionEnhanceActivity, and a
 * separate countdown shows the remaining enhancement time. Load callbacks and successful
 * sub-activity results run onRefresh, which re-reads every building from GameState.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.Building;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedupListener;
import com.melrolio.kingdom.views.UpgradeListener;

public class FactoryActivity extends MineActivity implements
		CountDownCallback, UpgradeListener, SpeedupListener {
	private Context context;
	private TextView[] levelViews;
	private TextView[] outputViews;
	private TextView[] leftTimeViews;
	private TextView[] leftTimeTextViews;
	private KingdomToggleButton[] upgradeButtons;
	private TextView enhanceHintView;

	// Structure id of the index-th factory of this resource type.
	private int factoryId(int index) {
		// Example: factoryType 1 and index 2 give 10 * 2 + 2 + 1 = 23. structureType below uses
		// the same formula.
		return 10 * (factoryType + 1) + index + 1;
	}

	/**
	 * Stays -1 until onCreate reads the extra.
	 */
	private int factoryType = -1;

	private int structureType(int index) {
		return 10 * (factoryType + 1) + index + 1;
	}

	private int iconRes = -1;

	private int nameRes = -1;

	@Override
	public final void onLeftClick() {
		// Passes the resource type; request code 602 is handled in onActivityResult.
		Intent intent = new Intent(context, ProductionEnhanceActivity.class);
		intent.putExtra("structuretype", factoryType);
		startActivityForResult(intent, 602);
	}

	@Override
	public final void onTimerFinished(int taskId) {
		// 65537 belongs to the enhancement countdown. Any other id, including the 65538 used by
		// the rows, falls to the default branch.
		switch (taskId) {
		case 65537:
			GameState.refreshData(2);
			break;
		default:
			GameState.refreshData(6);
			break;
		}
	}

	@Override
	public final void onUpgradeClicked(KingdomToggleButton sender, int index) {
		int id = -1;
		// Maps the four row buttons to indexes 0 to 3; any other sender leaves id at -1.
		switch (sender.getId()) {
		case R.id.ButtonUpgrade1:
			id = 0;
			break;
		case R.id.ButtonUpgrade2:
			id = 1;
			break;
		case R.id.ButtonUpgrade3:
			id = 2;
			break;
		case R.id.ButtonUpgrade4:
			id = 3;
			break;
		}
		// -1 means the sender was not a row button, so nothing opens.
		if (id != -1) {
			Intent intent = new Intent(context, ResourceUpgradeActivity.class);
			intent.putExtra("structuretype", structureType(id));
			startActivityForResult(intent,
					196609);
		}
	}

	@Override
	public final void onSpeedupClicked(KingdomToggleButton sender, int index) {
		int id = -1;
		switch (sender.getId()) {
		case R.id.ButtonUpgrade1:
			id = 0;
			break;
		case R.id.ButtonUpgrade2:
			id = 1;
			break;
		case R.id.ButtonUpgrade3:
			id = 2;
			break;
		case R.id.ButtonUpgrade4:
			id = 3;
			break;
		}

		// Looks up the first queued task for the chosen row's factory.
		TaskQueueUnit task = GameState.getCurrentCity().getFirstUnit(
				factoryId(id));

		// Both a valid row and a queued task are needed before the speedup screen opens.
		if (id != -1 && task != null) {
			Intent intent = new Intent(context, SpeedUpTaskActivity.class);
			intent.putExtra("TaskID", task.taskId);
			startActivityForResult(intent, android.R.raw.loaderror);
		}
	}

	@Override
	protected final void onTaskQueueInfoLoaded() {
		Logger.info("loaded city task queue.");
		// Unlike the other load callbacks, this one also hides the progress overlay.
		getProgressOverlay().hide();
		onRefresh();
	}

	@Override
	protected final void onRefresh() {
		cancelCountDowns();

		Building structure;
		for (int i = 0; i < 4; ++i) {

			structure = GameState.getCurrentCity().getBuilding(
					structureType(i));

			levelViews[i].setText(getResources().getString(R.string.level)
					+ structure.level);
			outputViews[i].setText(getResources().getString(
					R.string.factory_output)
					+ structure.maxLevel);

			// Only exactly level 20 hides the row's button; that row then starts no countdown.
			if (structure.level == 20) {
				upgradeButtons[i].setVisibility(View.INVISIBLE);
			} else {
				KingdomToggleButton button = upgradeButtons[i];
				TextView leftTime = leftTimeTextViews[i];

				int structureType = factoryId(i);
				TaskQueueUnit task = GameState.getCurrentCity().getFirstUnit(
						structureType);
				if (task != null) {
					button.showSpeedup();
					// Every row uses the same id, 65538, so onTimerFinished handles them all in
					// its default branch.
					startCountDown(this, 65538, leftTime, task.endTime * 1000L).start();
				} else {
					button.showUpgrade();
					leftTime.setVisibility(View.INVISIBLE);
				}
			}
		}

		// The appended %1$s is the placeholder that startCountDown fills with the remaining time.
		String formatString = getString(R.string.resource_enhance_hint) + " %1$s";
		Logger.logInfo("FactoryActivity", "ProduceEndTime["+ factoryType + "]:" + GameState.getCurrentCity().lastProductionTimes[factoryType]);
		// lastProductionTimes is indexed by resource type. A positive value is counted down as an
		// end time in seconds, and zero or less hides the hint.
		if (GameState.getCurrentCity().lastProductionTimes[factoryType] > 0L) {
			startCountDown(this, 65537, enhanceHintView, GameState.getCurrentCity().lastProductionTimes[factoryType] * 1000L,  formatString).start();
		} else {
			enhanceHintView.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected final void onKingdomInfoLoaded() {
		Logger.info("loaded kingdom info.");
		onRefresh();
	}

	@Override
	protected final void onCityInfoLoaded() {
		Logger.info("loaded city info.");
		onRefresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			// Upgrade and enhancement results only redraw; a speedup result also requests fresh
			// data first.
			case 196609:
				onRefresh();
				break;
			case 602:
				onRefresh();
				break;
			case android.R.raw.loaderror:
				GameState.refreshData(2);
				onRefresh();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// MineActivity.onCreate sets the factory layout, so the findViewById calls below can find
		// their views.
		super.onCreate(savedInstanceState);
		context = this;

		Intent intent = getIntent();
		factoryType = intent.getIntExtra("structuretype", -1);

		levelViews = new TextView[4];
		outputViews = new TextView[4];
		leftTimeViews = new TextView[4];
		leftTimeTextViews = new TextView[4];
		upgradeButtons = new KingdomToggleButton[4];

		Logger.logInfo("FactoryActivity", "reload factories");
		switch (factoryType) {
		case 0:
			iconRes = R.drawable.resource_wood;
			nameRes = R.string.resource_wood;
			break;
		case 1:
			iconRes = R.drawable.resource_stone;
			nameRes = R.string.resource_stone;
			break;
		case 2:
			iconRes = R.drawable.resource_iron;
			nameRes = R.string.resource_iron;
			break;
		case 3:
			iconRes = R.drawable.resource_crop;
			nameRes = R.string.resource_food;
			break;
		}
		setTitleRes(nameRes);
		setLeftButtonText(R.string.factory_enhance);
		((ImageView) findViewById(R.id.imageview_resource1))
				.setImageDrawable(getResources().getDrawable(iconRes));
		((ImageView) findViewById(R.id.imageview_resource2))
				.setImageDrawable(getResources().getDrawable(iconRes));
		((ImageView) findViewById(R.id.imageview_resource3))
				.setImageDrawable(getResources().getDrawable(iconRes));
		((ImageView) findViewById(R.id.imageview_resource4))
				.setImageDrawable(getResources().getDrawable(iconRes));

		levelViews[0] = (TextView) findViewById(R.id.TextViewFactoryLevel1);
		outputViews[0] = (TextView) findViewById(R.id.TextViewFactoryOuptput1);
		leftTimeViews[0] = (TextView) findViewById(R.id.TextViewFactoryLeftTime1);
		upgradeButtons[0] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade1);
		// leftTimeViews and leftTimeTextViews get the same view for each row.
		leftTimeTextViews[0] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime1));

		levelViews[1] = (TextView) findViewById(R.id.TextViewFactoryLevel2);
		outputViews[1] = (TextView) findViewById(R.id.TextViewFactoryOuptput2);
		leftTimeViews[1] = (TextView) findViewById(R.id.TextViewFactoryLeftTime2);
		upgradeButtons[1] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade2);
		leftTimeTextViews[1] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime2));

		levelViews[2] = (TextView) findViewById(R.id.TextViewFactoryLevel3);
		outputViews[2] = (TextView) findViewById(R.id.TextViewFactoryOuptput3);
		leftTimeViews[2] = (TextView) findViewById(R.id.TextViewFactoryLeftTime3);
		upgradeButtons[2] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade3);
		leftTimeTextViews[2] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime3));

		levelViews[3] = (TextView) findViewById(R.id.TextViewFactoryLevel4);
		outputViews[3] = (TextView) findViewById(R.id.TextViewFactoryOuptput4);
		leftTimeViews[3] = (TextView) findViewById(R.id.TextViewFactoryLeftTime4);
		upgradeButtons[3] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade4);
		leftTimeTextViews[3] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime4));

		enhanceHintView = (TextView) findViewById(R.id.textView_enhance_production_hint);
		// The first refresh runs only after every row view is bound.
		getLeftButton().setTextColor(getResources().getColor(R.color.green));
		onRefresh();
	}
}
