/*
 * Drives the battle screen and the command screen it starts against the stub server, checking the
 * round, troop counts, countdown, commands, missing permission, the end of a battle, withdrawal
 * and closing. Every test opens a battle with openBattle, which waits for the first round request
 * (210) and its round label. Commands go through the command helper, which builds CommandActivity
 * from the intent the battle screen fired, clicks its choices, hands its result back and waits for
 * request 211. The shared marches state gives the expected round and records the orders a command
 * sent, so tests check it after a round.
 */
package com.melrolio.kingdom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.action.BattleActivity;
import com.melrolio.kingdom.activity.action.CommandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class BattleActivityTest extends ActionTestBase {

	/**
	 * Returns the troop view's count label, or an empty string when that label is hidden, so a
	 * side without that troop compares as "" rather than as a number.
	 */
	private static String count(Activity a, int commandView) {
		View v = a.findViewById(commandView).findViewById(R.id.textview_count);
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
	}

	/** Taps an own troop, sends the command screen's choice back, and waits for the next round. */
	private void command(BattleActivity b, int troopView, int direction, int target) throws Exception {
		b.findViewById(troopView).performClick();
		// getNextStartedActivity pops the intent the tap fired, so the command screen is built
		// from exactly what the battle screen sent.
		Intent started = shadowOf(b).getNextStartedActivity();
		assertEquals(CommandActivity.class.getName(), started.getComponent().getClassName());
		CommandActivity c = Robolectric.buildActivity(CommandActivity.class, started).setup().get();
		c.findViewById(direction).performClick();
		c.findViewById(target).performClick();
		c.findViewById(R.id.button_send_command).performClick();
		// The 211 count is read before the result goes back; read afterwards, it could already
		// include the new request and the wait below could not see it rise.
		int rounds = requestsOf(211);
		// Robolectric passes nothing between separately built activities, so the command screen's
		// result code and intent are delivered to the battle screen by hand.
		shadowOf(b).receiveResult(started, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		waitFor(() -> requestsOf(211) > rounds);
	}

	@Test
	public void theBattleShowsRoundCountdownAndBothSides() throws Exception {
		BattleActivity b = openBattle("a3", 2, 0);
		assertEquals(String.format(b.getString(R.string.battle_activity_round), 1), text(b, R.id.textview_round));
		assertEquals("80", count(b, R.id.commandview_solider));
		assertEquals("5", count(b, R.id.commandview_catapult));
		assertEquals("50", count(b, R.id.commandview_opposite_solider));
		// An empty string here means the opposing archer label is hidden, not that it reads zero.
		assertEquals("", count(b, R.id.commandview_opposite_archer));
		waitFor(() -> text(b, R.id.textview_countdown_timer).length() > 0);
		assertTrue(text(b, R.id.textview_countdown_timer).length() > 0);
	}

	@Test
	public void aPausedBattleStillPollsWhenTheRoundEndsAfterItResumes() throws Exception {
		BattleActivity b = openBattle("a3", 2, 0);
		// The first round's reply is handled (its countdown runs) before the pause.
		waitFor(() -> !b.getProgressOverlay().isShowing());
		// A screen that covers part of the battle opens and closes: pause, then resume.
		battle.pause().resume();
		// Counted after the resume, so only a poll made by the resumed screen can raise it.
		int polls = requestsOf(210);
		// The round ends within 30 s; the clock moves a second at a time, as the countdown ticks.
		for (int i = 0; i < 31; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// When the countdown runs out, the screen asks for the round again (210) even though it
		// was paused and resumed in between.
		waitFor(() -> requestsOf(210) > polls);
		assertTrue(requestsOf(210) > polls);
	}

	@Test
	public void aCommandSendsTheRoundAndRedraws() throws Exception {
		BattleActivity b = openBattle("a3", 2, 0);
		command(b, R.id.commandview_horse, R.id.RadioButtonActionBackward, R.id.RadioButtonTargetArcher);
		String round2 = String.format(b.getString(R.string.battle_activity_round), 2);
		waitFor(() -> round2.equals(text(b, R.id.textview_round)));
		assertEquals(round2, text(b, R.id.textview_round));
		// Troop 1 (horse) goes backward (1) at the archers (2).
		assertEquals(1, marches.battles.get("a3").own[1][1]);
		assertEquals(2, marches.battles.get("a3").own[1][2]);
	}

	@Test
	public void withoutPermissionATapOnlyExplains() throws Exception {
		marches.fight("f1", 2, false, 60, 0, 0, 0);
		// Alliance war type 1 makes openBattle add the alliance_war_type extra; with fight f1 set
		// up this way, a tap on an own troop gives only the no-permission text.
		BattleActivity b = openBattle("f1", 2, 1);
		b.findViewById(R.id.commandview_solider).performClick();
		assertTrue(dialogShows(b.getString(R.string.battle_activity_no_permission_command)));
		// Null shows that no command screen was started.
		assertEquals(null, shadowOf(b).getNextStartedActivity());
	}

	@Test
	public void theBattlesEndClosesIt() throws Exception {
		BattleActivity b = openBattle("a3", 2, 0);
		command(b, R.id.commandview_solider, R.id.RadioButtonActionForward, R.id.RadioButtonTargetSolider);
		// Two rounds of orders bring the stub's a3 battle to its end, after which the screen shows
		// the battle-end dialog.
		command(b, R.id.commandview_solider, R.id.RadioButtonActionForward, R.id.RadioButtonTargetSolider);
		waitFor(() -> dialogShows(b.getString(R.string.action_activity_battle_end)));
		clickDialog(RIGHT);
		assertTrue(b.isFinishing());
		// 2101 is the code the screen leaves with, the same as after a withdrawal.
		assertEquals(2101, shadowOf(b).getResultCode());
	}

	@Test
	public void withdrawConfirmsItsCoinsThenLeavesTheBattle() throws Exception {
		BattleActivity b = openBattle("a3", 2, 0);
		b.findViewById(R.id.commandview_solider).performClick();
		Intent started = shadowOf(b).getNextStartedActivity();
		CommandActivity c = Robolectric.buildActivity(CommandActivity.class, started).setup().get();
		c.findViewById(R.id.button_withdraw).performClick();
		// The confirmation text is formatted with the city's current coin balance, which logIn
		// loaded through the kingdom info request.
		assertTrue(dialogShows(String.format(c.getString(R.string.battle_command_activity_withdraw_costs_dialog), server.city.coins)));
		clickDialog(LEFT);
		assertEquals(200709, shadowOf(c).getResultCode());
		// The balance is taken after confirming, just before the battle screen acts on the
		// withdrawal.
		int coins = server.city.coins;
		// 200709 is the command screen's withdraw code; no intent comes with it, and the battle
		// screen answers with request 220 and a success dialog.
		shadowOf(b).receiveResult(started, 200709, null);
		waitFor(() -> requestsOf(220) > 0 && dialogShows(b.getString(R.string.callback_sucessfully)));
		// On the stub server the withdrawal costs exactly 20 coins.
		assertEquals(coins - 20, server.city.coins);
		clickDialog(RIGHT);
		assertTrue(b.isFinishing());
		assertEquals(2101, shadowOf(b).getResultCode());
	}

	@Test
	public void closeButtonLeavesTheBattle() throws Exception {
		BattleActivity b = openBattle("a3", 2, 0);
		// Close finishes the screen at once, without a dialog.
		b.findViewById(R.id.Button_Close).performClick();
		assertTrue(b.isFinishing());
	}
}
