/*
 * Detail screen for one alliance mine picked by the mine_index extra. onCreate builds a PlayerInfo
 * from that entry of the shared game state's mine list, fills the name, alliance, level and
 * prestige labels, and picks one of four control layouts. The choice depends on whether the mine's
 * alliance matches the player's group and on the player's role. Attack, reinforce and recall open
 * CitiesDispatchActivity for troop counts, and onActivityResult turns the chosen counts into a
 * DispatchTask or MineActionTask; scout runs AllianceInfoByIdTask. Every request reports to the
 * one MinesDetailCallback, while abandon goes through a confirm dialog and mine log opens its own
 * screen.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.model.PlayerInfo;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceInfoByIdTask;
import com.melrolio.kingdom.alliance.DispatchTask;
import com.melrolio.kingdom.alliance.MineActionTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.ArrayList;

public class MinesDetailActivity extends ActivityTemplate implements
		View.OnClickListener {
	private TextView mineNameLabel = null;
	private TextView allianceNameLabel = null;
	private TextView levelLabel = null;
	private TextView prestigeLabel = null;
	private TextView troop1Label = null;
	private TextView troop2Label = null;
	private TextView troop3Label = null;
	private TextView troop4Label = null;

	private Button attackButton = null;
	private Button abandonButton = null;
	private Button reinforceButton = null;
	private Button recallButton = null;
	private Button scoutButton = null;
	private Button mineLogButton = null;
	/**
	 * Zero-based position in the game state's mine list; attack and scout send mineIndex + 1, e.g.
	 * index 0 goes out as 1.
	 */
	private int mineIndex = 0;

	/**
	 * One callback shared by the attack, reinforce, recall and scout requests.
	 */
	public ActionCallback callback = new MinesDetailCallback(this, this, this);

	/**
	 * Troop labels use INVISIBLE and keep their layout space, while hidden buttons use GONE and
	 * take none. The troop labels show only in the two HOLD states. The mine-log button is never
	 * touched here, so it keeps the visibility the layout gives it.
	 */
	private void applyState(ResourceHoldState state) {
		switch (state) {
		case NOT_HOLD:
			troop1Label.setVisibility(View.INVISIBLE);
			troop2Label.setVisibility(View.INVISIBLE);
			troop3Label.setVisibility(View.INVISIBLE);
			troop4Label.setVisibility(View.INVISIBLE);
			attackButton.setVisibility(View.GONE);
			abandonButton.setVisibility(View.GONE);
			reinforceButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
			scoutButton.setVisibility(View.GONE);
			break;
		// Another alliance's mine with leader controls: only attack and scout are offered.
		case LEADER_NOT_HOLD:
			troop1Label.setVisibility(View.INVISIBLE);
			troop2Label.setVisibility(View.INVISIBLE);
			troop3Label.setVisibility(View.INVISIBLE);
			troop4Label.setVisibility(View.INVISIBLE);
			attackButton.setVisibility(View.VISIBLE);
			abandonButton.setVisibility(View.GONE);
			reinforceButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
			scoutButton.setVisibility(View.VISIBLE);
			break;
		case NORMAL_HOLD:
			troop1Label.setVisibility(View.VISIBLE);
			troop2Label.setVisibility(View.VISIBLE);
			troop3Label.setVisibility(View.VISIBLE);
			troop4Label.setVisibility(View.VISIBLE);
			attackButton.setVisibility(View.GONE);
			abandonButton.setVisibility(View.GONE);
			reinforceButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
			scoutButton.setVisibility(View.GONE);
			break;
		// Own mine with leader controls: every action except attack, which appears only for mines
		// held by others.
		case LEADER_HOLD:
			troop1Label.setVisibility(View.VISIBLE);
			troop2Label.setVisibility(View.VISIBLE);
			troop3Label.setVisibility(View.VISIBLE);
			troop4Label.setVisibility(View.VISIBLE);
			attackButton.setVisibility(View.GONE);
			abandonButton.setVisibility(View.VISIBLE);
			reinforceButton.setVisibility(View.VISIBLE);
			recallButton.setVisibility(View.VISIBLE);
			scoutButton.setVisibility(View.VISIBLE);
			break;
		// Any other state leaves every view as it was.
		default:
		}
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 4097 = attack, 4098 = reinforce, 4099 = recall
		if ((resultCode == RESULT_OK)
				&& ((requestCode == 4097)
						|| (requestCode == 4098) || (requestCode == 4099))) {
			// A count the dispatch screen did not return defaults to 0.
			int infantryQuantity = intent.getIntExtra("infantry_quantity", 0);
			int cavalryQuantity = intent.getIntExtra("cavalry_quantity", 0);
			int archerQuantity = intent.getIntExtra("archer_quantity", 0);
			int catapultQuantity = intent.getIntExtra("catapult_quantity", 0);

			// Attack sends the one-based mine id with the four counts. Reinforce and recall use
			// MineActionTask with the fixed numbers 278 and 279 and a leading 0 or 1, so their
			// argument lists carry no mine id.
			switch (requestCode) {
			case 4097:
				getProgressOverlay().show();
				new DispatchTask(callback).execute(mineIndex + 1,
						infantryQuantity, cavalryQuantity, archerQuantity,
						catapultQuantity);
				break;
			case 4098:
				getProgressOverlay().show();
				new MineActionTask(callback, 278).execute(0, infantryQuantity,
						cavalryQuantity, archerQuantity, catapultQuantity);
				break;
			case 4099:
				getProgressOverlay().show();
				new MineActionTask(callback, 279).execute(1, infantryQuantity,
						cavalryQuantity, archerQuantity, catapultQuantity);

			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInScroll(savedInstanceState, R.layout.alliance_mine_detail);

		getLeftButton().setVisibility(View.INVISIBLE);

		mineNameLabel = (TextView) findViewById(R.id.labelMineName);
		allianceNameLabel = (TextView) findViewById(R.id.labelAllianceName);
		levelLabel = (TextView) findViewById(R.id.labelLevel);
		prestigeLabel = (TextView) findViewById(R.id.labelPrestige);
		troop1Label = (TextView) findViewById(R.id.lableTroop1Number);
		troop2Label = (TextView) findViewById(R.id.lableTroop2Number);
		troop3Label = (TextView) findViewById(R.id.lableTroop3Number);
		troop4Label = (TextView) findViewById(R.id.lableTroop4Number);
		attackButton = (Button) findViewById(R.id.btnAttack);
		abandonButton = (Button) findViewById(R.id.btnAbandon);
		reinforceButton = (Button) findViewById(R.id.btnReinforce);
		recallButton = (Button) findViewById(R.id.btnRecall);
		scoutButton = (Button) findViewById(R.id.btnScout);
		mineLogButton = (Button) findViewById(R.id.btnMineLog);
		attackButton.setOnClickListener(this);
		abandonButton.setOnClickListener(this);
		reinforceButton.setOnClickListener(this);
		recallButton.setOnClickListener(this);
		scoutButton.setOnClickListener(this);
		mineLogButton.setOnClickListener(this);

		// A missing extra falls back to the first mine.
		mineIndex = getIntent().getIntExtra("mine_index", 0);
		PlayerInfo mineInfo = null;
		// Holds the mine list's monitor while reading the entry, so other code that synchronizes
		// on the same list waits; the labels are filled from mineInfo after the lock is released.
		synchronized (ServerRequests.getGameState().getMineList()) {
			ArrayList minesArray = ServerRequests.getGameState()
					.getMineList();
			com.melrolio.kingdom.logging.Logger.logInfo("mine", mineIndex + "");
			com.melrolio.kingdom.logging.Logger.logInfo("mine", minesArray.size() + "");
			com.melrolio.kingdom.logging.Logger.logInfo("mine", minesArray + "");
			// get throws IndexOutOfBoundsException when mine_index is not below the list size,
			// e.g. index 5 in a list of 5.
			mineInfo = new PlayerInfo((PlayerInfo) minesArray.get(mineIndex));
		}

		// PlayerInfo's general fields are reused here: description holds the alliance name, count
		// the level and score the prestige, each put into its own format string.
		setTitleText(mineInfo.getName());
		mineNameLabel.setText(String.format(
				getString(R.string.alliance_mine_detail_activity_mine_name),
				mineInfo.getName()));
		allianceNameLabel
				.setText(String
						.format(getString(R.string.alliance_mine_detail_activity_alliance_name),
								mineInfo.getDescription()));
		levelLabel.setText(String.format(
				getString(R.string.alliance_mine_detail_activity_level),
				mineInfo.getCount()));
		prestigeLabel.setText(String.format(
				getString(R.string.alliance_mine_detail_activity_prestige),
				mineInfo.getScore()));

		// Rank 3 is an ordinary member; any other rank gets the leader controls
		if (mineInfo.getDescription().equals(
				ServerRequests.getGameState().groupName)) {
			// Guard troop counts come from the player's game state, not from the mine entry, and
			// are written only for mines of the player's own alliance.
			troop1Label.setText(String.valueOf(ServerRequests.getGameState().guardTroop1));
			troop2Label.setText(String.valueOf(ServerRequests.getGameState().guardTroop2));
			troop3Label.setText(String.valueOf(ServerRequests.getGameState().guardTroop3));
			troop4Label.setText(String.valueOf(ServerRequests.getGameState().guardTroop4));
			if (ServerRequests.getGameState().myRole == 3) {
				applyState(ResourceHoldState.NORMAL_HOLD);
			} else {
				applyState(ResourceHoldState.LEADER_HOLD);
			}
		} else {
			if (ServerRequests.getGameState().myRole == 3) {
				applyState(ResourceHoldState.NOT_HOLD);
			} else {
				applyState(ResourceHoldState.LEADER_NOT_HOLD);
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent i = null;
		// Attack and reinforce cap the dispatch screen at the player's available troops, and
		// recall caps it at the guard troops, using the same four max-quantity keys. For abandon,
		// scout and mine log the intent stays null and is not used below.
		if ((v.getId() == R.id.btnAttack)
				|| ((v.getId() == R.id.btnReinforce))) {
			i = new Intent(this, CitiesDispatchActivity.class);
			i.putExtra("infantry_max_quantity", ServerRequests.getGameState().troop1);
			i.putExtra("cavalry_max_quantity", ServerRequests.getGameState().troop2);
			i.putExtra("archer_max_quantity", ServerRequests.getGameState().troop3);
			i.putExtra("catapult_max_quantity", ServerRequests.getGameState().troop4);
			com.melrolio.kingdom.logging.Logger
					.info(ServerRequests.getGameState().toString());
		} else if (v.getId() == R.id.btnRecall) {
			i = new Intent(this, CitiesDispatchActivity.class);
			i.putExtra("infantry_max_quantity", ServerRequests.getGameState().guardTroop1);
			i.putExtra("cavalry_max_quantity", ServerRequests.getGameState().guardTroop2);
			i.putExtra("archer_max_quantity", ServerRequests.getGameState().guardTroop3);
			i.putExtra("catapult_max_quantity", ServerRequests.getGameState().guardTroop4);
		}

		switch (v.getId()) {
		case R.id.btnAttack:
			// Each action sends its own activity_type (4, 5 or 6) and its own request code, which
			// onActivityResult matches.
			i.putExtra("activity_type", 4);
			startActivityForResult(i,
					4097);
			break;
		case R.id.btnAbandon:
			// Abandon only asks for confirmation here; whatever follows a confirm is handled by
			// MinesRefreshClickListener.
			showMessageDialog(
					getString(R.string.alliance_mine_detail_activity_confirm_abandon),
					new MinesRefreshClickListener(this));
			break;
		case R.id.btnReinforce:
			i.putExtra("activity_type", 5);
			startActivityForResult(i,
					4098);
			break;
		case R.id.btnRecall:
			i.putExtra("activity_type", 6);
			startActivityForResult(i,
					4099);
			break;
		case R.id.btnScout:

			getProgressOverlay().show();
			// Scout sends the one-based mine id, as attack does.
			new AllianceInfoByIdTask(callback).execute(mineIndex + 1);
			break;
		case R.id.btnMineLog:
			Intent mineLogIntent = new Intent(this,
					AllianceMineLogListActivity.class);
			// The log screen gets the zero-based index unchanged, unlike the server requests.
			mineLogIntent.putExtra("mine_index", mineIndex);
			startActivity(mineLogIntent);
			break;
		}

	}
}
