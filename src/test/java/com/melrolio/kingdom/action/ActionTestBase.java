package com.melrolio.kingdom.action;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.action.ActionItemView;
import com.melrolio.kingdom.activity.action.BattleActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.ActionAnswers;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Logs in; helpers for the action list's rows, the battle screen and dialogs. */
abstract class ActionTestBase extends ServerTestBase {
	protected ActionAnswers.State marches;
	/** The newest battle screen that openBattle opened. */
	protected ActivityController<BattleActivity> battle;

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		marches = ActionAnswers.state(server);
		// The kingdom info (202), as the city screen loads it, carries the coin balance.
		GameState.getTaskQueue();
	}

	/** A row of the list: the laid-out view, or for a row below the screen the adapter's view. */
	protected static ActionItemView row(ListView list, int i) {
		int shown = i - list.getFirstVisiblePosition();
		if (shown >= 0 && shown < list.getChildCount())
			return (ActionItemView) list.getChildAt(shown);
		return (ActionItemView) list.getAdapter().getView(i, null, list);
	}

	/** True while the newest dialog is showing this text. */
	protected static boolean dialogShows(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
	}

	protected static void clickDialog(int buttonId) throws InterruptedException {
		View b = ShadowDialog.getLatestDialog().findViewById(buttonId);
		b.performClick();
		waitFor(() -> true);
	}

	/** The battle screen as the action list opens it, once its first round (210) is shown. */
	protected BattleActivity openBattle(String fightId, int fightType, int allianceWarType) throws InterruptedException {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class);
		i.putExtra("fightid", fightId);
		i.putExtra("fighttype", fightType);
		if (allianceWarType > 0)
			i.putExtra("alliance_war_type", allianceWarType);
		battle = Robolectric.buildActivity(BattleActivity.class, i).setup();
		BattleActivity b = battle.get();
		String round = String.format(b.getString(R.string.battle_activity_round), marches.battles.get(fightId).round);
		waitFor(() -> requestsOf(210) > 0 && round.equals(text(b, R.id.textview_round)));
		return b;
	}

	protected static String text(android.app.Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	static final int LEFT = R.id.dialog_template_button_left, RIGHT = R.id.dialog_template_button_right;
}
