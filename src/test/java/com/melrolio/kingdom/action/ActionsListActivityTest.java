/*
 * Drives the action list screen against the test game server, which the base class sets up with a
 * logged-in account. A test may add an alliance fight to the server's state, then opens the list
 * from the city screen and clicks a row's action button. Checks cover the rows' texts, the
 * server's request counts (212 loads the list, 220 carries callback and harvest), the city's coins
 * and money, and the intents the list starts. Rows follow the server's order: three marches (an
 * attack, a hunt, one commanded from the battle screen), then any fights.
 */
package com.melrolio.kingdom.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.action.BattleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActionsListActivityTest extends ActionTestBase {

	private ActionsListActivity list;
	private ListView rows;

	/** The list as the city screen's Action list button opens it, with its rows laid out. */
	private void openList() throws Exception {
		// The city screen is built directly rather than through openCity, so nothing waits for its
		// loads; the list is then built from the exact intent the button fired.
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		city.findViewById(R.id.city_actions).performClick();
		Intent started = shadowOf(city).getNextStartedActivity();
		assertEquals(ActionsListActivity.class.getName(), started.getComponent().getClassName());
		list = Robolectric.buildActivity(ActionsListActivity.class, started).setup().get();
		rows = (ListView) list.findViewById(R.id.listview_action_list);
		// n is read before the wait, so a fight added before openList counts; the wait also needs
		// laid-out children, because row reads visible positions from them.
		int n = marches.actions.size() + marches.fights.size();
		waitFor(() -> requestsOf(212) > 0 && rows.getAdapter().getCount() == n && rows.getChildCount() > 0);
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theListShowsMarchesAndFightsWithCountdowns() throws Exception {
		// Added before the list opens so it joins the first 212 load and shows as the fourth row.
		marches.fight("f1", 2, false, 60, 0, 0, 0);
		openList();
		assertEquals(4, rows.getAdapter().getCount());
		View first = row(rows, 0);
		assertEquals(list.getString(R.string.to_attack), rowText(first, R.id.TextViewActionStatus));
		assertEquals("[" + server.city.x + "," + server.city.y + "] -> [15,25]", rowText(first, R.id.TextViewFromTo));
		assertEquals("100", rowText(first, R.id.TextViewSoldiers));
		assertEquals(list.getString(R.string.callback), rowText(first, R.id.ButtonAction));
		// The countdown text arrives after the row is drawn, so the test waits for it before
		// checking that the timer is visible.
		waitFor(() -> rowText(row(rows, 0), R.id.TextViewTimer).length() > 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.TextViewTimer).getVisibility());
		assertTrue(rowText(first, R.id.TextViewTimer).length() > 0);
		assertEquals(list.getString(R.string.harvest), rowText(row(rows, 1), R.id.ButtonAction));
		assertEquals(list.getString(R.string.command), rowText(row(rows, 2), R.id.ButtonAction));
		// The alliance fight shows the alliance's mine and its troops.
		assertEquals(String.format(list.getString(R.string.action_list_activity_mine_id), 7), rowText(row(rows, 3), R.id.TextViewFromTo));
	}

	@Test
	public void callbackConfirmsItsCoinCostThenCallsTheMarchBack() throws Exception {
		openList();
		// Read after the list loads because the confirm text shows this balance; the callback
		// costs 2, so for example 10 coins must end as 8.
		int coins = server.city.coins;
		row(rows, 0).findViewById(R.id.ButtonAction).performClick();
		assertTrue(dialogShows(String.format(list.getString(R.string.action_list_new_ver_callback_hint), 2, coins)));
		clickDialog(LEFT);
		waitFor(() -> requestsOf(220) > 0 && dialogShows(list.getString(R.string.callback_sucessfully)));
		assertEquals(coins - 2, server.city.coins);
		int loads = requestsOf(212);
		clickDialog(RIGHT); // reloads the list
		// The server drops the called-back march, so the reload shows 2 rows with a2 first.
		waitFor(() -> requestsOf(212) > loads && rows.getAdapter().getCount() == 2);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("a2", marches.actions.get(0).id);
	}

	@Test
	public void aCallbackTheServerRefusesOffersToReload() throws Exception {
		openList();
		// Dropping the balance below the 2-coin cost makes the server refuse 220, and the dialog
		// shows the server's own message.
		server.city.coins = 1;
		row(rows, 0).findViewById(R.id.ButtonAction).performClick();
		clickDialog(LEFT);
		waitFor(() -> requestsOf(220) > 0 && dialogShows("Not enough coins."));
		int loads = requestsOf(212);
		clickDialog(RIGHT);
		waitFor(() -> requestsOf(212) > loads);
		// A refused callback leaves all three marches on the server.
		assertEquals(3, marches.actions.size());
	}

	@Test
	public void harvestBringsTheHuntHomeAndClosesTheList() throws Exception {
		openList();
		int money = server.city.money;
		row(rows, 1).findViewById(R.id.ButtonAction).performClick();
		// Harvest has no confirm step: the click sends 220 at once and the dialog reports the 500
		// gained.
		waitFor(() -> requestsOf(220) > 0 && dialogShows(String.format(list.getString(R.string.harvest_successfull_got_money), 500)));
		assertEquals(money + 500, server.city.money);
		clickDialog(RIGHT);
		// Closing the harvest result finishes the list instead of reloading it.
		assertTrue(list.isFinishing());
	}

	@Test
	public void commandOpensTheBattleOfTheMarchOrTheAllianceFight() throws Exception {
		marches.fight("f1", 2, false, 60, 0, 0, 0);
		openList();
		row(rows, 2).findViewById(R.id.ButtonAction).performClick();
		Intent battle = shadowOf(list).getNextStartedActivity();
		assertEquals(BattleActivity.class.getName(), battle.getComponent().getClassName());
		// The third row's march opens as a3 with fight type 2, while the fight row instead carries
		// alliance_war_type 1.
		assertEquals("a3", battle.getStringExtra("fightid"));
		assertEquals(2, battle.getIntExtra("fighttype", 0));
		row(rows, 3).findViewById(R.id.ButtonAction).performClick();
		Intent fight = shadowOf(list).getNextStartedActivity();
		assertEquals("f1", fight.getStringExtra("fightid"));
		assertEquals(1, fight.getIntExtra("alliance_war_type", 0));
		// The battle's end (2101) closes the list.
		shadowOf(list).receiveResult(fight, 2101, null);
		assertTrue(list.isFinishing());
	}
}
