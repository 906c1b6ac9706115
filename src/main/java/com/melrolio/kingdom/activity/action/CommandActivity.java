/*
 * Lets the player set one troop type's movement direction and target, then returns the choice to
 * the caller. startCommand stores the cached battle data and its parameters in static fields and
 * starts this screen for request 210; onCreate reads those fields, so startCommand must run first.
 * updateBattleUnit fills the count, field length, radio groups and countdown. When the countdown
 * ends, a FightQueryTask runs, and its 148 reply comes back through CommandNetworkHandler into
 * updateBattleUnit. The screen finishes with RESULT_OK and the trooptype, direction and target
 * extras, with 200709 after a confirmed withdraw, or with 200710 once battleUnit.type reaches 100.
 */
package com.melrolio.kingdom.activity.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.TroopStats;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.OrderRequests;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.FightQueryTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;

/** 
 * 行军命令设置窗口
 *
 */
public class CommandActivity extends ActivityTemplate implements View.OnClickListener, CountDownCallback {

	/**
	 * Static so startCommand can fill them before the activity exists. Every instance shares them,
	 * and troopType -1 marks them as unset.
	 */
	private static TroopStats battleUnit;
	private static String armyId;
	private TextView troopCountText;
	private TextView roundInfoText;
	private TextView fieldLengthText;
	private Button sendCommandButton;
	private Button withdrawButton;
	private RadioGroup actionGroup;
	private RadioGroup targetGroup;
	private TextView withdrawText;
	private static int troopType = -1;

	/**
	 * Package-private so the radio listeners can write them; they stay -1 until updateBattleUnit
	 * loads them.
	 */
	int direction = -1;
	int target = -1;

	private static int cityId = 0;
	private static int sourceType = 0;
	
	private ActionCallback networkHandler = new CommandNetworkHandler(this, this, this);
	private RadioGroup.OnCheckedChangeListener actionListener = new DirectionChangeListener(this);
	private RadioGroup.OnCheckedChangeListener targetListener = new TargetChangeListener(this);

	/**
	 * 启动命令窗口的接口
	 * 
	 * @param context
	 * @param troopType
	 *            军种
	 * @param requestId
	 *            请求编号
	 * @param cityId
	 *            城市编号
	 * @param sourceType
	 *            来源类型
	 */
	public static void startCommand(Context context, int troopType,
			String requestId, int cityId, int sourceType) {
		Intent i = new Intent(context, CommandActivity.class);

		CommandActivity.battleUnit = OrderRequests.getDataCache();
		CommandActivity.troopType = troopType;
		CommandActivity.armyId = requestId;
		CommandActivity.cityId = cityId;
		CommandActivity.sourceType = sourceType;

		Logger.logInfo("CommandActivity", "troopType:" + troopType);
		((Activity) context).startActivityForResult(i, 210);
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	public void onTimerFinished(int id) {
		// 仅在界面运行时刷新战斗数据
		if(getStatus() == ActivityStatus.RUN){
			// Queries the fight with the stored army id, city id and source type; the reply
			// reaches updateBattleUnit through networkHandler.
			getProgressOverlay().show();
			new FightQueryTask(networkHandler).execute(armyId, cityId, sourceType);
		}
	}

	/**
	 * Stores the unit in the shared static field. It then finishes with 200710 when type is 100 or
	 * more, or refreshes the screen when the count costWood[troopType] is above 0; a count of 0
	 * leaves the screen unchanged. Direction and target come from costStone and timeCosts at the
	 * same index.
	 */
	public final void updateBattleUnit(TroopStats battleUnit) {
		this.battleUnit = battleUnit;
		Logger.info("mBattleUnit.Round:" + this.battleUnit.type);
		if (this.battleUnit.type >= 100) {
			setResult(200710);
			finish();
		} else if(this.battleUnit != null && this.battleUnit.costWood[troopType] > 0){
			troopCountText.setText(String.format(getString(R.string.command_activity_troop_total), this.battleUnit.costWood[troopType]));
			cancelCountDowns();
			fieldLengthText.setText(String.format(getString(R.string.command_activity_field_length), this.battleUnit.count));
			direction = this.battleUnit.costStone[troopType];
			target = this.battleUnit.timeCosts[troopType];
			// The listeners are attached before the check calls below, so a check that changes the
			// selection writes the matching code back.
			actionGroup.setOnCheckedChangeListener(actionListener);
			targetGroup.setOnCheckedChangeListener(targetListener);

			// Codes outside 1 to 3 here, or outside 0 to 3 for target, leave that group's
			// selection unchanged.
			switch (direction) {
			case 1: {
				actionGroup.check(R.id.RadioButtonActionBackward);
				break;
			}
			case 2: {
				actionGroup.check(R.id.RadioButtonActionWait);
				break;
			}
			case 3: {
				actionGroup.check(R.id.RadioButtonActionForward);
				break;
			}
			}

			switch (target) {
			case 0: {
				targetGroup.check(R.id.RadioButtonTargetSolider);
				break;
			}
			case 1: {
				targetGroup.check(R.id.RadioButtonTargetHorse);
				break;
			}
			case 2: {
				targetGroup.check(R.id.RadioButtonTargetArcher);
				break;
			}
			case 3: {
				targetGroup.check(R.id.RadioButtonTargetCatapult);
				break;
			}
			}
			cancelCountDowns();
			String roundInfoFormat = String.format(getString(R.string.battle_command_activity_round_info), this.battleUnit.type);
			// Leaves a %1$s slot in the string given to startCountDown, whose end time is
			// timestamp * 1000 as a long.
			roundInfoFormat = roundInfoFormat + " %1$s";
			startCountDown(this, 0, roundInfoText, this.battleUnit.timestamp * 1000l, roundInfoFormat).start();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_send_command: {
			// Returns the troop type and the currently selected direction and target to the caller
			// of startCommand.
			Intent intent = new Intent();
			intent.putExtra("trooptype", troopType);
			intent.putExtra("direction", direction);
			intent.putExtra("target", target);

			CommandActivity.this.setResult(RESULT_OK, intent);
			CommandActivity.this.finish();
			break;
		}
		case R.id.button_withdraw: {
			// Level 99 units are checked against ServerRequests' coin count, and other units
			// against the city list's coins. Above 20, a confirm dialog finishes with 200709. At
			// 20 or fewer, the dialog's button only finishes the screen.
			if (battleUnit.level == 99) {
				String info = String.format(getString(R.string.battle_command_activity_withdraw_costs_dialog_alliance), ServerRequests.getGameState().coin);
				if (ServerRequests.getGameState().coin > 20) {
					showMessageDialog(info, new AllianceWithdrawConfirmListener(this));
				} else {
					showDialog2(info, new AllianceWithdrawCancelListener(this));
				}

			} else {
				String info = String.format(getString(R.string.battle_command_activity_withdraw_costs_dialog), GameState.getCityList().coins);
				if (GameState.getCityList().coins > 20) 
					showMessageDialog(info, new WithdrawConfirmListener(this));
				else 
					showDialog2(info, new WithdrawCancelListener(this));
				
			}
			break;
		}
		default: {

		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState, R.layout.command);
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleRes(R.string.command);
		
		// Without a battle unit and troop type from startCommand, only a warning is logged and the
		// views stay unassigned.
		if (battleUnit == null || troopType == -1) {
			Logger.logWarn("CommandActivity", "Invaild params.");
		} else {
			troopCountText = (TextView) findViewById(R.id.textview_quantity);
			roundInfoText = (TextView) findViewById(R.id.textview_round_info);
			fieldLengthText = (TextView) findViewById(R.id.textview_field_length);
			withdrawText = (TextView) findViewById(R.id.textview_field_withdraw);
			sendCommandButton = (Button) findViewById(R.id.button_send_command);
			withdrawButton = (Button) findViewById(R.id.button_withdraw);
			actionGroup = (RadioGroup) findViewById(R.id.RadioGroupAction);
			targetGroup = (RadioGroup) findViewById(R.id.RadioGroupTarget);

			switch (troopType) {
			case 0:
				troopCountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.troop1), null, null, null);
				break;
			case 1:
				troopCountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.troop2), null, null, null);
				break;
			case 2:
				troopCountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.troop3), null, null, null);
				break;
			case 3:
				troopCountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.troop4), null, null, null);
				break;
			}

			sendCommandButton.setOnClickListener(this);
			withdrawButton.setOnClickListener(this);

			// Source type 1 hides the withdraw button and its text; any other value shows them.
			if (sourceType == 1) {
				withdrawButton.setVisibility(View.INVISIBLE);
				withdrawText.setVisibility(View.INVISIBLE);
			} else {
				withdrawButton.setVisibility(View.VISIBLE);
				withdrawText.setVisibility(View.VISIBLE);
			}			
			updateBattleUnit(battleUnit);
		}
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Countdowns are cancelled on pause and on stop, so none keep running while the screen is
		// hidden.
		cancelCountDowns();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the data cache on each resume, so after onCreate the unit is loaded a
		// second time.
		CommandActivity.this.updateBattleUnit(OrderRequests.getDataCache());
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.info("unregister.");
		cancelCountDowns();
	}
}
