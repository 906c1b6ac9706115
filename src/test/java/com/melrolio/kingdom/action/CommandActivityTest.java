/*
 * Drives the command screen for one troop kind in a battle. openCommand opens the battle screen
 * through the test base, taps one troop's view and builds the command screen from the intent that
 * tap started. The tests check the screen's starting choices and the extras it returns when a
 * command is sent. They also check the withdraw cost dialog when coins are low and that alliance
 * fights hide withdraw. Fights, marches and coins come from ActionTestBase and GameState, so a
 * test must set them before calling openCommand.
 */
package com.melrolio.kingdom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.action.BattleActivity;
import com.melrolio.kingdom.activity.action.CommandActivity;
import com.melrolio.kingdom.protocol.GameState;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommandActivityTest extends ActionTestBase {

	/**
	 * The troop view's click must start an activity, because the intent it started is what carries
	 * the fight and troop into the command screen.
	 */
	private CommandActivity openCommand(String fightId, int allianceWarType, int troopView) throws Exception {
		BattleActivity b = openBattle(fightId, 2, allianceWarType);
		b.findViewById(troopView).performClick();
		Intent started = shadowOf(b).getNextStartedActivity();
		return Robolectric.buildActivity(CommandActivity.class, started).setup().get();
	}

	@Test
	public void theChoicesStartAtTheTroopsOrdersAndAreSent() throws Exception {
		CommandActivity c = openCommand("a3", 0, R.id.commandview_archer);
		assertEquals(String.format(c.getString(R.string.command_activity_troop_total), 30), text(c, R.id.textview_quantity));
		assertEquals(String.format(c.getString(R.string.command_activity_field_length), 400), text(c, R.id.textview_field_length));
		// The stand-in's troops go forward at their own kind: archers at archers.
		assertEquals(R.id.RadioButtonActionForward, ((RadioGroup) c.findViewById(R.id.RadioGroupAction)).getCheckedRadioButtonId());
		assertEquals(R.id.RadioButtonTargetArcher, ((RadioGroup) c.findViewById(R.id.RadioGroupTarget)).getCheckedRadioButtonId());
		// Picking wait and the horse target moves the choices away from the preselected forward
		// and archer pair. The extras then show the taps were read: 2 for the troop kind opened
		// from the archer view, 2 for the direction after wait and 1 for the horse target.
		c.findViewById(R.id.RadioButtonActionWait).performClick();
		c.findViewById(R.id.RadioButtonTargetHorse).performClick();
		c.findViewById(R.id.button_send_command).performClick();
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		Intent sent = shadowOf(c).getResultIntent();
		assertEquals(2, sent.getIntExtra("trooptype", -1));
		assertEquals(2, sent.getIntExtra("direction", -1));
		assertEquals(1, sent.getIntExtra("target", -1));
	}

	@Test
	public void withTwentyCoinsOrLessWithdrawOnlyCloses() throws Exception {
		// Coins are set before the screen opens, and the dialog's formatted number equals these 20
		// coins. Confirming with the right button finishes the screen with RESULT_CANCELED rather
		// than RESULT_OK.
		GameState.getCityList().coins = 20;
		CommandActivity c = openCommand("a3", 0, R.id.commandview_solider);
		c.findViewById(R.id.button_withdraw).performClick();
		assertTrue(dialogShows(String.format(c.getString(R.string.battle_command_activity_withdraw_costs_dialog), 20)));
		clickDialog(RIGHT);
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
	}

	@Test
	public void allianceFightsHaveNoWithdraw() throws Exception {
		// An alliance fight f1 is added to the marches and allianceWarType 1 is passed. Withdraw
		// is then INVISIBLE, which keeps its layout space, unlike GONE.
		marches.fight("f1", 2, true, 60, 0, 0, 0);
		CommandActivity c = openCommand("f1", 1, R.id.commandview_solider);
		assertEquals(View.INVISIBLE, c.findViewById(R.id.button_withdraw).getVisibility());
	}
}
