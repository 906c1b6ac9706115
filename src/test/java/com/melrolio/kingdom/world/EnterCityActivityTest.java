/*
 * Tests the spot screen opened from the map, where the action buttons depend on what lies on the
 * tapped cell. The open helper taps a cell on the map and presses the map's enter button, then
 * builds the spot screen from the intent it started. Each test clicks one action and follows it
 * through a child screen (dispatch, transport, create or move) or straight to a dialog. It then
 * checks the dialog text, the last request's arguments, the result code and the server's troops or
 * city position. A map is kept across opens within a test and replaced when it has finished or the
 * test clears it.
 */
package com.melrolio.kingdom.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.activity.map.CreateCityActivity;
import com.melrolio.kingdom.activity.map.EnterCityActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.map.MapAddFavoriteSpot;
import com.melrolio.kingdom.activity.map.MoveCityActivity;
import com.melrolio.kingdom.protocol.GameState;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The spot screen, reached from the map: the map's centre (column 3, row 3) is the player's city;
 * the stand-in puts a rival's city 2 cells east (5, 3), a free fortified point 2 cells west (1, 3)
 * and a free oasis 2 cells south (3, 5); (4, 4) is empty land.
 */
public class EnterCityActivityTest extends WorldTestBase {
	/**
	 * Every action button on the spot screen; visible() reports them in this order, so the
	 * expected lists follow it too.
	 */
	private static final int[] BUTTONS = { R.id.Button_Entry_Enter, R.id.Button_Entry_Dispatch, R.id.Button_Entry_Transport,
			R.id.Button_Entry_CallBack, R.id.Button_Entry_Resign, R.id.Button_Entry_SendLetter, R.id.Button_Entry_Scout,
			R.id.Button_Entry_Attack, R.id.Button_Entry_Add_Favorite, R.id.Button_Entry_Create, R.id.Button_Entry_Move,
			R.id.Button_Entry_Occupy, R.id.Button_Entry_Hunt };

	/**
	 * Reused by open; set to null after an action that changes a spot, so the next open builds a
	 * new map that loads the changed spot.
	 */
	private MapActivity map;
	/**
	 * The main city's position and infantry count on the server, read before each test.
	 */
	private int x, y, infantry;

	@Before
	public void troops() {
		x = server.city.x;
		y = server.city.y;
		infantry = server.city.troops[0];
	}

	/**
	 * Column 3, row 3 is the main city, so cell (c, r) is at (x + c - 3, y + r - 3): for example
	 * (5, 3) is (x+2, y) and (4, 4) is (x+1, y+1).
	 */
	private EnterCityActivity open(int col, int row) throws Exception {
		if (map == null || map.isFinishing())
			map = MapActivityTest.openMap();
		MapActivityTest.tapCell(map, col, row);
		map.findViewById(R.id.button_enter).performClick();
		return child(map, EnterCityActivity.class);
	}

	/**
	 * Ids of the buttons in BUTTONS that are VISIBLE, in BUTTONS' order.
	 */
	private static List<Integer> visible(Activity a) {
		List<Integer> out = new ArrayList<>();
		for (int id : BUTTONS)
			if (shown(a.findViewById(id)))
				out.add(id);
		return out;
	}

	/**
	 * Builds the expected list in the same boxed form visible() returns, so assertEquals compares
	 * element by element.
	 */
	private static List<Integer> ids(int... ids) {
		List<Integer> out = new ArrayList<>();
		for (int id : ids)
			out.add(id);
		return out;
	}

	/** Picks troops on the dispatch screen the spot screen opened, and sends them. */
	private void sendTroops(EnterCityActivity enter) throws Exception {
		CitiesDispatchActivity dispatch = child(enter, CitiesDispatchActivity.class);
		// Max puts all the city's infantry in the form, which is why the requests below carry the
		// whole infantry count.
		dispatch.findViewById(R.id.button_infantry_max).performClick();
		clickOk(dispatch);
		// OK alone finishes the dispatch screen; the request is sent only when giveBack hands its
		// result to the spot screen.
		assertTrue(dispatch.isFinishing());
		giveBack(enter, dispatch);
	}

	@Test
	public void buttonsFollowTheSpotsLevelAndState() throws Exception {
		assertEquals(ids(R.id.Button_Entry_Enter), visible(open(3, 3)));
		assertEquals(ids(R.id.Button_Entry_SendLetter, R.id.Button_Entry_Scout, R.id.Button_Entry_Attack,
				R.id.Button_Entry_Add_Favorite), visible(open(5, 3)));
		assertEquals(ids(R.id.Button_Entry_Add_Favorite, R.id.Button_Entry_Create, R.id.Button_Entry_Move), visible(open(4, 4)));
		assertEquals(ids(R.id.Button_Entry_Scout, R.id.Button_Entry_Add_Favorite, R.id.Button_Entry_Occupy),
				visible(open(1, 3)));
		assertEquals(ids(R.id.Button_Entry_Scout, R.id.Button_Entry_Add_Favorite, R.id.Button_Entry_Occupy,
				R.id.Button_Entry_Hunt), visible(open(3, 5)));
	}

	@Test
	public void enterSwitchesToTheCityAndClosesTheMap() throws Exception {
		EnterCityActivity enter = open(3, 3);
		// Counted before the click so the wait can tell that a new kingdom load went out.
		int before = requestsOf(202);
		enter.findViewById(R.id.Button_Entry_Enter).performClick();
		assertTrue(enter.isFinishing());
		// This result code is what makes the map finish once it is handed back, as checked at the
		// end of this test.
		assertEquals(1502, shadowOf(enter).getResultCode());
		waitFor(() -> requestsOf(202) > before);
		// Repeated after the wait because waitFor does not fail the test on its own.
		assertTrue(requestsOf(202) > before);
		giveBack(map, enter);
		assertTrue(map.isFinishing());
	}

	@Test
	public void attackSendsTheChosenTroops() throws Exception {
		EnterCityActivity enter = open(5, 3);
		enter.findViewById(R.id.Button_Entry_Attack).performClick();
		sendTroops(enter);
		assertTrue(dialogShows(enter.getString(R.string.send_request_sucessfully)));
		// Attack request 209: from the main city to the rival at (x+2, y), carrying all the
		// infantry.
		assertEquals(args(x, y, x + 2, y, infantry, 0, 0, 0), lastArgs(209));
		// All the infantry left the main city.
		assertEquals(0, server.city.troops[0]);
		clickDialog(false);
		assertTrue(enter.isFinishing());
		assertEquals(1502, shadowOf(enter).getResultCode());
	}

	@Test
	public void occupyAFortThenCallBackAndResign() throws Exception {
		EnterCityActivity enter = open(1, 3);
		enter.findViewById(R.id.Button_Entry_Occupy).performClick();
		sendTroops(enter);
		assertTrue(dialogShows(enter.getString(R.string.send_request_sucessfully)));
		assertEquals(args(x, y, x - 2, y, infantry, 0, 0, 0), lastArgs(209));

		// Now the player's: dispatch, call back and resign.
		map = null;
		enter = open(1, 3);
		assertEquals(ids(R.id.Button_Entry_Dispatch, R.id.Button_Entry_CallBack, R.id.Button_Entry_Resign,
				R.id.Button_Entry_Add_Favorite), visible(enter));
		enter.findViewById(R.id.Button_Entry_CallBack).performClick();
		assertTrue(dialogShows(enter.getString(R.string.callback_sucessfully)));
		assertEquals(args(x - 2, y), lastArgs(221));
		// Calling back brings the whole force home, restoring the count read before the test.
		assertEquals(infantry, server.city.troops[0]);

		// The map is not cleared here: open reuses it unless it has finished.
		enter = open(1, 3);
		enter.findViewById(R.id.Button_Entry_Resign).performClick();
		assertTrue(dialogShows(enter.getString(R.string.resign_sucessfully)));
		assertEquals(args(x - 2, y), lastArgs(241));
		clickDialog(false);
		assertEquals(1502, shadowOf(enter).getResultCode());
	}

	@Test
	public void huntAtAFreeOasis() throws Exception {
		EnterCityActivity enter = open(3, 5);
		enter.findViewById(R.id.Button_Entry_Hunt).performClick();
		// Hunting starts the dispatch screen with activity_type 1.
		assertEquals(1, shadowOf(enter).peekNextStartedActivityForResult().intent.getIntExtra("activity_type", -1));
		sendTroops(enter);
		assertTrue(dialogShows(enter.getString(R.string.hunt_successful)));
		// Hunt request 219 targets the oasis at (x, y+2).
		assertEquals(args(x, y, x, y + 2, infantry, 0, 0, 0), lastArgs(219));
	}

	@Test
	public void scoutTheRival() throws Exception {
		EnterCityActivity enter = open(5, 3);
		enter.findViewById(R.id.Button_Entry_Scout).performClick();
		assertTrue(dialogShows(enter.getString(R.string.scout_successfully)));
		assertEquals(args(x + 2, y), lastArgs(240));
		clickDialog(false);
		// Scouting sets RESULT_OK rather than the 1502 that attack and resign set.
		assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());
	}

	@Test
	public void createACityOnEmptyLandThenTransportToIt() throws Exception {
		EnterCityActivity enter = open(4, 4);
		enter.findViewById(R.id.Button_Entry_Create).performClick();
		CreateCityActivity create = child(enter, CreateCityActivity.class);
		EditText name = create.findViewById(R.id.field_new_name);
		// Fails the length check; the error shows on the create screen itself and the close button
		// dismisses it.
		name.setText("A name far too long");
		clickOk(create);
		assertTrue(dialogShows(create.getString(R.string.error_city_name_too_long)));
		clickDialog(false);
		// Can be built again because child only peeks at the spot screen's started intent and does
		// not take it.
		create = child(enter, CreateCityActivity.class);
		name = create.findViewById(R.id.field_new_name);
		// The # fails the special-character check.
		name.setText("New#town");
		clickOk(create);
		assertTrue(dialogShows(create.getString(R.string.error_city_name_has_special_characters)));
		create = child(enter, CreateCityActivity.class);
		((EditText) create.findViewById(R.id.field_new_name)).setText(" Newtown ");
		clickOk(create);
		assertTrue(create.isFinishing());
		giveBack(enter, create);
		assertTrue(dialogShows(enter.getString(R.string.create_city_successful)));
		assertEquals(args(x, y, x + 1, y + 1, "Newtown"), lastArgs(237));
		clickDialog(false);
		assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());

		map = null;
		enter = open(4, 4);
		// The cell is now the player's branch city, so only Enter, Dispatch and Transport show.
		assertEquals(ids(R.id.Button_Entry_Enter, R.id.Button_Entry_Dispatch, R.id.Button_Entry_Transport), visible(enter));
		enter.findViewById(R.id.Button_Entry_Transport).performClick();
		CitiesTransportActivity transport = child(enter, CitiesTransportActivity.class);
		((EditText) transport.findViewById(R.id.edittext_stone_quantity)).setText("30");
		transport.findViewById(R.id.button_iron_max).performClick();
		clickOk(transport);
		int iron = GameState.getCurrentCity().gold;
		giveBack(enter, transport);
		assertTrue(dialogShows(enter.getString(R.string.transport_sucessfully)));
		// Stone 30 second and the maxed iron third, with wood and the last amount zero.
		assertEquals(args(x, y, x + 1, y + 1, 0, 30, iron, 0), lastArgs(242));
	}

	@Test
	public void moveTheCityAfterTheCostConfirm() throws Exception {
		EnterCityActivity enter = open(4, 4);
		enter.findViewById(R.id.Button_Entry_Move).performClick();
		MoveCityActivity move = child(enter, MoveCityActivity.class);
		// The target x comes prefilled with the tapped cell's x, here x+1.
		assertEquals(String.valueOf(x + 1), text(move, R.id.field_to_x));
		((EditText) move.findViewById(R.id.field_to_y)).setText("0");
		clickOk(move);
		// A y of 0 is refused, and the message names the rejected target.
		assertTrue(dialogShows(String.format(move.getString(R.string.move_city_invalid), x + 1, 0)));
		// An empty field reads as 0 and is refused the same way.
		((EditText) move.findViewById(R.id.field_to_y)).setText("");
		clickOk(move);
		assertTrue(dialogShows(String.format(move.getString(R.string.move_city_invalid), x + 1, 0)));
		((EditText) move.findViewById(R.id.field_to_y)).setText(String.valueOf(y + 1));
		clickOk(move);
		// A valid target asks for confirmation first, showing the city name, the old and new
		// positions, the value 20 and the kingdom level.
		assertTrue(dialogShows(String.format(move.getString(R.string.move_city_confirm), server.city.name, x, y, x + 1, y + 1,
				20, GameState.getCityList().kingdomLevel)));
		// The move screen stays open until the confirm dialog's left button is pressed.
		assertFalse(move.isFinishing());
		clickDialog(true);
		assertTrue(move.isFinishing());
		giveBack(enter, move);
		assertTrue(dialogShows(enter.getString(R.string.move_city_successful)));
		assertEquals(args(x, y, x + 1, y + 1), lastArgs(254));
		// The server moved the main city.
		assertEquals(x + 1, server.city.x);
	}

	@Test
	public void sendALetterOrAddAFavorite() throws Exception {
		EnterCityActivity enter = open(5, 3);
		enter.findViewById(R.id.Button_Entry_SendLetter).performClick();
		Intent letter = shadowOf(enter).getNextStartedActivity();
		assertEquals(WriteMailActivity.class.getName(), letter.getComponent().getClassName());
		// The letter screen is addressed to the rival's name, and the spot screen finishes once it
		// is started.
		assertEquals("Rival", letter.getStringExtra("receiver"));
		assertTrue(enter.isFinishing());

		enter = open(5, 3);
		enter.findViewById(R.id.Button_Entry_Add_Favorite).performClick();
		Intent favorite = shadowOf(enter).getNextStartedActivity();
		assertEquals(MapAddFavoriteSpot.class.getName(), favorite.getComponent().getClassName());
		// The favourite screen gets the spot's position as its extras.
		assertEquals(x + 2, favorite.getIntExtra("positionx", -1));
		assertEquals(y, favorite.getIntExtra("positiony", -1));
	}

	@Test
	public void aRefusalShowsTheServersReason() throws Exception {
		EnterCityActivity enter = open(4, 4);
		enter.findViewById(R.id.Button_Entry_Create).performClick();
		CreateCityActivity create = child(enter, CreateCityActivity.class);
		((EditText) create.findViewById(R.id.field_new_name)).setText(server.city.name);
		clickOk(create);
		giveBack(enter, create);
		assertTrue(dialogShows(enter.getString(R.string.create_city_error_city_name_exists)));
		clickDialog(false);
		// After a server refusal the spot screen stays open.
		assertFalse(enter.isFinishing());
	}
}
