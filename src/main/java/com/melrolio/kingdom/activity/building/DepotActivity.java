/*
 * Shows one building's level, its current and next-level capacity or output, the resources and
 * time the next upgrade needs, and a countdown while an upgrade task is queued. A subclass calls
 * setContentInScroll with a structure id, which binds the views and runs onRefresh. The city,
 * kingdom and task-queue load callbacks all run onRefresh again, and each run re-reads the
 * building from GameState. The left button switches between upgrade, which starts a UnitCountTask
 * whose result goes to a DepotMessageHandler, and speedup, which opens SpeedUpTaskActivity for the
 * building's first queued task. setLevelType must be called before setContentInScroll, or the
 * first render uses the default -1.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.Building;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.UnitCountTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedupListener;
import com.melrolio.kingdom.views.UpgradeListener;

public abstract class DepotActivity extends ActivityTemplate implements
		CountDownCallback, UpgradeListener, SpeedupListener {
	private int structureId;

	private Building structure;

	private TextView currentLevelView;

	private TextView currentCapacityView;

	private TextView nextCapacityView;

	private TextView typeHintView;

	private TextView woodView;

	private TextView stoneView;

	private TextView ironView;

	private TextView foodView;

	private TextView personView;

	private TextView needTimeView;

	/**
	 * The saved* fields keep -1 until a refresh below the top level copies the city's stock into
	 * them. Each is then compared with the matching upgrade requirement.
	 */
	private int savedWood = -1;

	private int savedStone = -1;

	private int savedIron = -1;

	private int savedFood = -1;

	private int savedPerson = -1;

	/**
	 * 0 selects capacity text, 1 hides both capacity views, and any other value, including the
	 * default -1, selects output text. In onRefresh, 0 also picks workers and workerLimit, while
	 * every other value picks maxLevel and state.
	 */
	private int levelType = -1;

	/**
	 * Receives the result of the UnitCountTask started from onUpgradeClicked.
	 */
	private ActionCallback activityTask = new DepotMessageHandler(this, this,
			this);

	// Returns 1 when the saved amount is below the requirement, else 0.
	private int showResourceRequirement(int savedValue, int targetValue,
			int textViewId) {
		// Example: savedValue 100 and targetValue 250 show " 250" in red and return 1. An equal
		// amount counts as enough and shows black.
		TextView tv = (TextView) findViewById(textViewId);
		tv.setText(String.format(" %1$d", targetValue));
		if (savedValue < targetValue) {
			tv.setTextColor(getResources().getColor(R.color.red));
			return 1;
		} else {
			tv.setTextColor(getResources().getColor(R.color.black));
			return 0;
		}
	}

	private void setCurrentCapacityText(int capacity) {
		if (levelType == 0) {
			currentCapacityView.setText(String.format(
					getString(R.string.depot_current_level_capacity), capacity));
		} else if (levelType == 1) {
			// Nothing in this class makes the view visible again after this.
			currentCapacityView.setVisibility(View.GONE);
		} else {
			currentCapacityView.setText(String.format(
					getString(R.string.depot_current_level_output), capacity));
		}
	}

	private void setNextCapacityText(int state) {
		if (levelType == 0) {
			nextCapacityView.setText(String.format(
					getString(R.string.depot_next_level_capacity), state));
		} else if (levelType == 1) {
			nextCapacityView.setVisibility(View.GONE);
		} else {
			nextCapacityView.setText(String.format(
					getString(R.string.depot_next_level_output), state));
		}
	}

	@Override
	public final void onLeftClick() {
		// Do nothing.
	}

	@Override
	public final void onTimerFinished(int taskId) {
		// 65537 is the id that onRefresh passes to startCountDown. Timers with any other id are
		// ignored.
		switch (taskId) {
		case 65537:
			getProgressOverlay().show();
			// The overlay goes up before the request, and the load callbacks then redraw through
			// onRefresh.
			GameState.refreshData(6);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onUpgradeClicked(KingdomToggleButton sender, int index) {
		// Only the left button reacts here; index is not read.
		if (sender.getId() == getLeftButton().getId()) {
			getProgressOverlay().show();
			// The building's structure id is the task argument, and its result is delivered to
			// activityTask.
			UnitCountTask dbu = new UnitCountTask(activityTask);
			dbu.execute(structureId);
		}
	}

	public final void setTypeHint(String hint) {
		typeHintView.setText(hint);
	}

	public final void setLevelType(int levelType) {
		this.levelType = levelType;
	}

	@Override
	public final void setContentInScroll(Bundle savedInstanceState,
			int structureId) {
		// The shared depot layout is always used; the structure id is only stored for later
		// lookups.
		super.setContentInScroll(savedInstanceState, R.layout.depot);
		this.structureId = structureId;

		currentLevelView = ((TextView) findViewById(R.id.TextViewDepotCurrentLevel));
		currentCapacityView = ((TextView) findViewById(R.id.TextViewDepotCurrentLevelCapactiy));
		nextCapacityView = ((TextView) findViewById(R.id.TextViewDepotNextLevelCapactiy));
		woodView = (TextView) findViewById(R.id.TextViewWood);
		stoneView = (TextView) findViewById(R.id.TextViewStone);
		ironView = (TextView) findViewById(R.id.TextViewIron);
		foodView = (TextView) findViewById(R.id.TextViewFood);
		personView = (TextView) findViewById(R.id.TextViewPerson);
		needTimeView = (TextView) findViewById(R.id.TextViewNeedTime);
		typeHintView = (TextView) findViewById(R.id.textview_depot_type_hint);
		// The first refresh needs every view above already bound, and levelType already set by the
		// subclass.
		onRefresh();
	}

	@Override
	public final void onSpeedupClicked(KingdomToggleButton sender, int index) {
		if (sender.getId() == getLeftButton().getId()) {
			TaskQueueUnit task = GameState.getCurrentCity().getFirstUnit(
					structureId);

			if (task != null) {
				Intent intent = new Intent(this, SpeedUpTaskActivity.class);
				intent.putExtra("TaskID", task.taskId);
				// This request code is matched again in onActivityResult.
				startActivityForResult(intent,
						android.R.raw.loaderror);
			} else {
				// With no queued task there is nothing to speed up, so the click is only logged.
				Logger.warn("Could not found task:" + structureId);
			}
		}

	}

	@Override
	protected final void onTaskQueueInfoLoaded() {
		onRefresh();
	}

	@Override
	protected void onRefresh() {
		// Cancels the previous countdowns so that repeated refreshes do not run several timers on
		// the same views.
		cancelCountDowns();

		getLeftButton().setUpgradeText(
				getString(R.string.resource_upgrade));
		// Without a current city the screen closes instead of drawing.
		if  (GameState.getCurrentCity() == null){
			finish();
			return;
		}
		// Reads the building while holding the city object's lock.
		synchronized (GameState.getCurrentCity()) {
			structure = GameState.getCurrentCity().getBuilding(
					structureId);
		}
		// If the building is missing, the method stops here and the views keep whatever they
		// showed before.
		if (structure == null) {
			return;
		}

		int currentLevel = structure.level;
		currentLevelView.setText(String.format(
				getString(R.string.depot_current_level), currentLevel));

		boolean isFitResource = true;

		TextView leftTime = (TextView) this
				.findViewById(R.id.TextViewTimeCounter);
		TaskQueueUnit task = GameState.getCurrentCity().getFirstUnit(
				structureId);
		if (task != null) {
			getLeftButton().showSpeedup();
			leftTime.setVisibility(View.VISIBLE);
			// endTime is in seconds. Multiplying by 1000L does the arithmetic in long, so
			// 1700000000 seconds becomes 1700000000000 ms without int overflow.
			startCountDown(this, 65537, leftTime, task.endTime * 1000L).start();
		} else {
			getLeftButton().showUpgrade();
			leftTime.setVisibility(View.INVISIBLE);
		}

		// Level 20 or higher counts as the top level, so the button, the next-level line, the
		// requirements and the time are hidden.
		if (structure.level >= 20) {
			((TextView) findViewById(R.id.upgrade_status_hint))
					.setText(R.string.main_building_top_level_yet);
			getLeftButton().setVisibility(View.INVISIBLE);
			nextCapacityView.setVisibility(View.INVISIBLE);

			woodView.setVisibility(View.INVISIBLE);
			stoneView.setVisibility(View.INVISIBLE);
			ironView.setVisibility(View.INVISIBLE);
			foodView.setVisibility(View.INVISIBLE);
			personView.setVisibility(View.INVISIBLE);

			needTimeView.setVisibility(View.INVISIBLE);

		} else {
			if (levelType == 0) {
				setNextCapacityText(structure.workerLimit);
				setCurrentCapacityText(structure.workers);
			} else {

				setNextCapacityText(structure.state);
				setCurrentCapacityText(structure.maxLevel);
			}
			savedWood = GameState.getCurrentCity().wood;
			savedStone = GameState.getCurrentCity().stone;
			savedIron = GameState.getCurrentCity().iron;
			savedFood = GameState.getCurrentCity().food;
			savedPerson = GameState.getCurrentCity().population;

			// counts holds the requirements in the order wood, stone, iron, food, population.
			int resReqWood = structure.counts[0];
			int resReqStone = structure.counts[1];
			int resReqIron = structure.counts[2];
			int resReqFood = structure.counts[3];
			int resReqPerson = structure.counts[4];
			long needTime = structure.finishTime * 1000L;

			// Each check runs on its own, so every row gets its colour even after the first
			// shortfall is found.
			if (showResourceRequirement(savedWood, resReqWood,
					R.id.TextViewWood) == 1) {
				isFitResource = false;
			}

			if (showResourceRequirement(savedStone, resReqStone,
					R.id.TextViewStone) == 1) {
				isFitResource = false;
			}

			if (showResourceRequirement(savedIron, resReqIron,
					R.id.TextViewIron) == 1) {
				isFitResource = false;
			}

			if (showResourceRequirement(savedFood, resReqFood,
					R.id.TextViewFood) == 1) {
				isFitResource = false;
			}

			if (showResourceRequirement(savedPerson, resReqPerson,
					R.id.TextViewPerson) == 1) {
				isFitResource = false;
			}
			Logger.info("isFitResource:" + isFitResource);

			// In speedup mode the button stays as it is; only the upgrade state depends on
			// resources.
			if (!getLeftButton().isSpeedup()) {
				getLeftButton().setActive(isFitResource);
			}

			// needTime is in milliseconds, matching the countdown units above.
			needTimeView.setText(String.format(" %1$s",
					TextHelper.formatTime(needTime)));
			Logger.info("mStructure.NeedTime: " + structure.finishTime);
		}
	}

	/**
	 * Writes to the same view as nextCapacityView, so a subclass can replace that line after
	 * super.onRefresh.
	 */
	public final void setNextLevelText(String text) {
		((TextView) findViewById(R.id.TextViewDepotNextLevelCapactiy))
				.setText(text);
	}

	public void onUpgradeDone() {
		showLoadingProgress();
	}

	@Override
	protected final void onKingdomInfoLoaded() {
		onRefresh();
	}

	public final void setTypeHintById(int hint) {
		setTypeHint(getString(hint));
	}

	@Override
	protected final void onCityInfoLoaded() {
		onRefresh();
	}

	public final Building getStructure() {
		return structure;
	}

	/**
	 * Takes the hint view out of the depot layout for screens that have no type hint.
	 */
	public final void removeTypeHint() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.layout_depot_linear);
		ll.removeView(typeHintView);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results count. A finished speedup shows the overlay and refreshes data,
		// and the redraw follows through the load callbacks.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case android.R.raw.loaderror:
				getProgressOverlay().show();
				GameState.refreshData(2);
				break;
			default:
				break;
			}
		}
	}
}
