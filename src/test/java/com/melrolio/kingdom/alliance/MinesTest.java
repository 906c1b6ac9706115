/*
 * Walks the alliance mines from the city screen through the map to one mine's screen and the
 * screens that mine opens, against the test server. When no alliance info is loaded, the map loads
 * it (257) and then the mine list (265). A mine screen is opened by index and reads that list,
 * which detail() loads first. Troop actions go through the dispatch screen: the mine screen starts
 * it, the test fills in infantry and confirms, and the result goes back to the mine screen. The
 * mine screen's request is then checked through fields 3 to 7.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceMineLogListActivity;
import com.melrolio.kingdom.activity.alliance.MinesDetailActivity;
import com.melrolio.kingdom.activity.alliance.MinesMapActivity;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.stub.AllianceAnswers;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The mines map and a mine's screen: attack, reinforce, recall, abandon, scout and its log. */
public class MinesTest extends AllianceTestBase {


	/**
	 * A down and an up event at the same point, 10 ms apart, make a tap for the view's touch
	 * handling.
	 */
	private static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A mine's screen as the map opens it, once the map has loaded the mines (265). */
	private MinesDetailActivity detail(int index) throws Exception {
		// Loads the 20 mines first, as the map would have. Indexes start at 0: index 4 shows Mine
		// 5 and is sent as mine 5.
		ServerRequests.fetchQuests();
		return Robolectric.buildActivity(MinesDetailActivity.class, new Intent().putExtra("mine_index", index)).setup().get();
	}

	/** Dispatches the troops on the dispatch screen the mine screen opened, and hands its result back. */
	private void dispatch(MinesDetailActivity mine, int button, String infantry) {
		mine.findViewById(button).performClick();
		// Reads, and consumes, the intent the mine screen started.
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(CitiesDispatchActivity.class.getName(), open.getComponent().getClassName());
		CitiesDispatchActivity troops = Robolectric.buildActivity(CitiesDispatchActivity.class, open).setup().get();
		((EditText) troops.findViewById(R.id.edittext_infantry_quantity)).setText(infantry);
		troops.findViewById(R.id.activity_template_button_left).performClick();
		// Handing the dispatch result back to the mine screen is what leads to its request and
		// dialog.
		shadowOf(mine).receiveResult(open, shadowOf(troops).getResultCode(), shadowOf(troops).getResultIntent());
	}

	@Test
	public void theBattleFieldOpensTheMapWhichLoadsTheAllianceThenTheMines() throws Exception {
		AllianceAnswers.join(server, "anna", "Lions", 1);
		// No alliance info is loaded yet.
		ServerRequests.getGameState().groupName = null;
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		// The kingdom info (202) names the member's alliance.
		waitFor(() -> requestsOf(203) > 0 && "Lions".equals(GameState.getCityList().allianceName));
		// The tap at (160, 310) falls on the city's battle field, which opens the mines map.
		tapCity(city, 160, 310);
		Intent open = shadowOf(city).getNextStartedActivity();
		assertEquals(MinesMapActivity.class.getName(), open.getComponent().getClassName());

		MinesMapActivity map = Robolectric.buildActivity(MinesMapActivity.class, open).setup().get();
		// The map loads the alliance and then the mines: one 257 and one 265, with 20 mines and
		// the group name filled in.
		waitFor(() -> requestsOf(265) == 1 && ServerRequests.getGameState().getMineList().size() == 20);
		assertEquals(1, requestsOf(257));
		assertEquals("Lions", ServerRequests.getGameState().groupName);
		assertEquals(20, ServerRequests.getGameState().getMineList().size());

		// The third mine sits at (20, 136) of the 400-unit map.
		View view = map.findViewById(R.id.viewAllianceMap);
		waitFor(() -> view.getWidth() > 0);
		// Map units become pixels by the view's width over 400. For an 800-pixel-wide view the
		// scale is 2 and the tap lands at (40, 272).
		float scale = view.getWidth() / 400f;
		tap(view, 20 * scale, 136 * scale);
		Intent mine = shadowOf(map).getNextStartedActivity();
		assertEquals(MinesDetailActivity.class.getName(), mine.getComponent().getClassName());
		// The index is zero-based: the third mine is index 2.
		assertEquals(2, mine.getIntExtra("mine_index", -1));

		// A mine screen's result reloads the mines, then the alliance, then the mines again.
		shadowOf(map).receiveResult(mine, 65537, null);
		// Three 265 requests in all: the first load and the two reloads around the second alliance
		// load, which brings 257 to two.
		waitFor(() -> requestsOf(265) == 3);
		assertEquals(2, requestsOf(257));
	}

	@Test
	public void aLeaderAttacksAFreeMineAndHoldsIt() throws Exception {
		joinAlliance("Lions", 1);
		MinesDetailActivity mine = detail(4);
		assertTrue(((TextView) mine.findViewById(R.id.labelMineName)).getText().toString().contains("Mine 5"));
		// A free mine offers the leader attack, not abandon.
		assertTrue(shown(mine.findViewById(R.id.btnAttack)));
		assertFalse(shown(mine.findViewById(R.id.btnAbandon)));

		dispatch(mine, R.id.btnAttack, "40");
		assertTrue(dialogShows(mine.getString(R.string.alliance_mine_activity_attack_mine_success)));
		// Fields 3 to 7: the mine number 5, then the four troop counts, with the 40 infantry
		// first.
		assertEquals(List.of("5", "40", "0", "0", "0"), lastRequest(259).subList(3, 8));
		assertEquals("Lions", AllianceAnswers.mineOwner(server, 5));
		closeDialog();
		// Closing the dialog leaves the result code that makes the map reload, as the first test
		// checks.
		assertEquals(65537, shadowOf(mine).getResultCode());

		// Reloads the alliance info (257), so the new mine screen finds the mine held with its 40
		// troops.
		ServerRequests.fetchRanking();
		MinesDetailActivity held = detail(4);
		assertTrue(shown(held.findViewById(R.id.btnAbandon)));
		assertFalse(shown(held.findViewById(R.id.btnAttack)));
		assertEquals("40", ((TextView) held.findViewById(R.id.lableTroop1Number)).getText().toString());
	}

	@Test
	public void theHeldMineIsReinforcedRecalledScoutedAndAbandoned() throws Exception {
		joinAlliance("Lions", 1);
		// Sets mine 5 up as held with 40 infantry, then reloads the alliance info before any
		// screen opens.
		ServerRequests.fetchTroops(5, 40, 0, 0, 0);
		ServerRequests.fetchRanking();

		MinesDetailActivity mine = detail(4);
		dispatch(mine, R.id.btnReinforce, "10");
		assertTrue(dialogShows(mine.getString(R.string.alliance_mine_activity_reinforce_success)));
		// Field 3 of request 267 picks the move: 0 reinforces and 1 recalls, as the recall below
		// shows.
		assertEquals(List.of("0", "10", "0", "0", "0"), lastRequest(267).subList(3, 8));

		mine = detail(4);
		dispatch(mine, R.id.btnRecall, "5");
		assertTrue(dialogShows(mine.getString(R.string.alliance_mine_activity_callback_success)));
		assertEquals(List.of("1", "5", "0", "0", "0"), lastRequest(267).subList(3, 8));
		ServerRequests.fetchRanking();
		// 40 held + 10 sent - 5 called back = 45 guarding.
		assertEquals(45, ServerRequests.getGameState().guardTroop1);

		MinesDetailActivity scout = detail(4);
		scout.findViewById(R.id.btnScout).performClick();
		assertTrue(dialogShows(scout.getString(R.string.alliance_mine_activity_scout_success)));
		// The scout request carries the mine number 5 in field 3.
		assertEquals("5", lastRequest(260).get(3));

		MinesDetailActivity abandon = detail(4);
		abandon.findViewById(R.id.btnAbandon).performClick();
		// Abandoning asks first; the success dialog follows the confirm.
		assertTrue(dialogShows(abandon.getString(R.string.alliance_mine_detail_activity_confirm_abandon)));
		confirmDialog();
		assertTrue(dialogShows(abandon.getString(R.string.alliance_mine_activity_abandon_success)));
		// The server holds no owner for mine 5 any more, which reads as an empty name.
		assertEquals("", AllianceAnswers.mineOwner(server, 5));
		closeDialog();
		assertEquals(65537, shadowOf(abandon).getResultCode());
	}

	@Test
	public void theLogListsWhatHappenedAtTheMine() throws Exception {
		joinAlliance("Lions", 1);
		// These two calls leave two entries in mine 1's log, which the screen lists in the order
		// checked below.
		ServerRequests.fetchTroops(1, 40, 0, 0, 0);
		ServerRequests.fetchAlliance(1);
		MinesDetailActivity mine = detail(0);
		mine.findViewById(R.id.btnMineLog).performClick();
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(AllianceMineLogListActivity.class.getName(), open.getComponent().getClassName());
		AllianceMineLogListActivity log = Robolectric.buildActivity(AllianceMineLogListActivity.class, open).setup().get();
		ListView list = (ListView) log.findViewById(R.id.listMineLog);
		// Waits for both rows to be laid out before reading them.
		waitFor(() -> list.getChildCount() == 2);
		// The log request asks for mine 1, the number of index 0.
		assertEquals("1", lastRequest(272).get(3));
		assertTrue(texts(list.getChildAt(0)).contains("anna took the mine for Lions"));
		assertTrue(texts(list.getChildAt(1)).contains("anna scouted the mine"));
	}
}
