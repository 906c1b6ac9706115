/*
 * Tests the map screen and the locate, favourites and spot screens it starts. openMap builds the
 * map and waits for its first load, request 201 centred on the main city, and for the grid's
 * layout. tapCell turns a column and row into a touch on that grid. Tests drive touches, the
 * locate and favourite screens and the enter button, then check the arguments of request 201 and
 * the info panel labels. openMap and tapCell are also used by EnterCityActivityTest.
 */
package com.melrolio.kingdom.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.map.EnterCityActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.map.MapAddFavoriteSpot;
import com.melrolio.kingdom.activity.map.MapFavoriteListActivity;
import com.melrolio.kingdom.activity.map.MapLocateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapActivityTest extends WorldTestBase {

	static MapActivity openMap() throws Exception {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		// A filled owner label means the load reply has been applied; a non-zero grid width means
		// layout ran, which tapCell's pixel positions need.
		waitFor(() -> text(map, R.id.TextViewOwner).length() > 0 && map.findViewById(R.id.grid_map).getWidth() > 0);
		return map;
	}

	/** Taps the map cell in the given column and row (0..6); cells are 42 px at this density. */
	static void tapCell(MapActivity map, int col, int row) throws InterruptedException {
		View grid = map.findViewById(R.id.grid_map);
		long t = SystemClock.uptimeMillis();
		// Aims at the middle of a cell: column 5 gives x = 5 * 42 + 20 = 230.
		float x = col * 42 + 20, y = row * 42 + 20;
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point, 50 ms apart, make a tap rather than a swipe.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// A wait on a condition that is already true, as clickDialog and giveBack in the base
		// class also do after an action.
		waitFor(() -> true);
	}

	@Test
	public void mapLoadsAroundTheCityAndShowsTheCentreCell() throws Exception {
		MapActivity map = openMap();
		// The first load is centred on the main city.
		assertEquals(args(server.city.x, server.city.y), lastArgs(201));
		assertTrue(text(map, R.id.TextViewOwner).contains(server.city.kingdom));
		assertTrue(text(map, R.id.TextViewCityName).contains(server.city.name));
		assertTrue(text(map, R.id.TextViewPosition).contains(server.city.x + ", " + server.city.y));
	}

	@Test
	public void theScoutReportOpensTheMapAtTheScoutedSpot() throws Exception {
		// A map opened with these scout extras loads a second time, at (200, 250), after its first
		// load.
		Intent scout = new Intent().setClassName("com.melrolio.kingdom.activity", MapActivity.class.getName())
				.putExtra("SCOUT_FIND_ON_MAP", 503).putExtra("positionx", 200).putExtra("positiony", 250);
		MapActivity map = Robolectric.buildActivity(MapActivity.class, scout).setup().get();
		// Waits for both the second 201 request and the panel update, since the reply arrives
		// later than the request.
		waitFor(() -> requestsOf(201) == 2 && text(map, R.id.TextViewPosition).contains("200, 250"));
		assertEquals(args(200, 250), lastArgs(201));
		assertTrue(text(map, R.id.TextViewPosition).contains("200, 250"));
	}

	@Test
	public void swipeUpMovesTheMapThreeCellsDown() throws Exception {
		MapActivity map = openMap();
		View grid = map.findViewById(R.id.grid_map);
		long t = SystemClock.uptimeMillis();
		// The finger goes from y 280 to 80, 200 px up, and the next load is centred 3 cells
		// further down at y + 3.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 280, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 180, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, 80, 0));
		waitFor(() -> requestsOf(201) == 2 && text(map, R.id.TextViewPosition).contains(", " + (server.city.y + 3)));
		assertEquals(args(server.city.x, server.city.y + 3), lastArgs(201));
		assertTrue(text(map, R.id.TextViewPosition).contains(server.city.x + ", " + (server.city.y + 3)));
	}

	@Test
	public void tappingACellFillsTheInfoPanel() throws Exception {
		MapActivity map = openMap();
		tapCell(map, 5, 3); // two cells east of the city: the rival's city
		assertTrue(text(map, R.id.TextViewOwner).contains("Rival"));
		assertTrue(text(map, R.id.TextViewCityName).contains("Rivaltown"));
		assertTrue(text(map, R.id.TextViewAlliance).contains("Wolves"));
		assertTrue(text(map, R.id.TextViewPosition).contains((server.city.x + 2) + ", " + server.city.y));
		// 2 cells at 30 s each.
		assertTrue(text(map, R.id.TextViewDistance), text(map, R.id.TextViewDistance).contains("1:00"));
	}

	@Test
	public void locateByPositionAndByPlayerName() throws Exception {
		MapActivity map = openMap();
		map.findViewById(R.id.button_locate).performClick();
		MapLocateActivity locate = child(map, MapLocateActivity.class);
		((EditText) locate.findViewById(R.id.edit_position_x)).setText("300");
		((EditText) locate.findViewById(R.id.edit_position_y)).setText("301");
		clickOk(locate);
		assertTrue(locate.isFinishing());
		giveBack(map, locate);
		// The second 201 request is the one for the located position.
		waitFor(() -> requestsOf(201) == 2 && text(map, R.id.TextViewPosition).contains("300, 301"));
		assertEquals(args(300, 301), lastArgs(201));

		map.findViewById(R.id.button_locate).performClick();
		locate = child(map, MapLocateActivity.class);
		((EditText) locate.findViewById(R.id.edit_username)).setText("Rival");
		clickOk(locate);
		giveBack(map, locate);
		waitFor(() -> requestsOf(201) == 3 && text(map, R.id.TextViewOwner).contains("Rival"));
		assertEquals(args(0, 0, "Rival"), lastArgs(201));
		assertTrue(text(map, R.id.TextViewPosition).contains((server.city.x + 2) + ", " + server.city.y));
	}

	@Test
	public void locateRejectsAnOutOfRangeOrEmptyEntry() throws Exception {
		MapLocateActivity locate = Robolectric.buildActivity(MapLocateActivity.class).setup().get();
		((EditText) locate.findViewById(R.id.edit_position_x)).setText("601");
		((EditText) locate.findViewById(R.id.edit_position_y)).setText("5");
		clickOk(locate);
		assertTrue(dialogShows(locate.getString(R.string.map_favorite_activity_new_spot_description_err)));
		assertFalse(locate.isFinishing());
		((EditText) locate.findViewById(R.id.edit_position_x)).setText("");
		((EditText) locate.findViewById(R.id.edit_position_y)).setText("");
		// Empty fields are refused too; the screen stays open.
		clickOk(locate);
		assertFalse(locate.isFinishing());
	}

	@Test
	public void favoritesAddListGotoAndRemove() throws Exception {
		// setClassName below changes this intent in place, so the second add screen reuses it with
		// its class already set.
		Intent add = new Intent().putExtra("positionx", 12).putExtra("positiony", 34);
		MapAddFavoriteSpot spot = Robolectric.buildActivity(MapAddFavoriteSpot.class,
				add.setClassName("com.melrolio.kingdom.activity", MapAddFavoriteSpot.class.getName())).setup().get();
		assertEquals("12", ((EditText) spot.findViewById(R.id.textview_position_x)).getText().toString());
		((EditText) spot.findViewById(R.id.textview_description)).setText("Lake");
		clickOk(spot);
		assertTrue(spot.isFinishing());
		// Saving opens the favourites list.
		assertEquals(MapFavoriteListActivity.class.getName(), shadowOf(spot).getNextStartedActivity().getComponent().getClassName());

		// The same place again is refused.
		MapAddFavoriteSpot again = Robolectric.buildActivity(MapAddFavoriteSpot.class, add).setup().get();
		((EditText) again.findViewById(R.id.textview_description)).setText("Lake too");
		clickOk(again);
		assertTrue(dialogShows(again.getString(R.string.map_favorite_activity_duplicate_record)));
		assertFalse(again.isFinishing());

		// From the map: Favorites, pick the spot, Goto: the map loads there.
		MapActivity map = openMap();
		map.findViewById(R.id.button_favorite_list).performClick();
		MapFavoriteListActivity list = child(map, MapFavoriteListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listview_map_favorite);
		// The one saved spot.
		waitFor(() -> rows.getChildCount() == 1);
		assertTrue(texts(rows).contains("Lake"));
		// Selecting the row fills the description panel below the list.
		rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
		assertEquals("Lake", text(list, R.id.textview_spot_description));
		list.findViewById(R.id.button_goto).performClick();
		assertTrue(list.isFinishing());
		giveBack(map, list);
		waitFor(() -> requestsOf(201) == 2 && text(map, R.id.TextViewPosition).contains("12 34"));
		assertEquals(args(12, 34), lastArgs(201));

		// Remove asks first, then deletes the row.
		MapFavoriteListActivity list2 = Robolectric.buildActivity(MapFavoriteListActivity.class).setup().get();
		ListView rows2 = (ListView) list2.findViewById(R.id.listview_map_favorite);
		waitFor(() -> rows2.getChildCount() == 1);
		rows2.performItemClick(rows2.getChildAt(0), 0, rows2.getItemIdAtPosition(0));
		list2.findViewById(R.id.button_remove).performClick();
		assertTrue(dialogShows(list2.getString(R.string.map_favorite_activity_confirm_delete)));
		clickDialog(true);
		// The list empties after the confirm, and the description panel is cleared with it.
		waitFor(() -> rows2.getChildCount() == 0);
		assertEquals(0, rows2.getCount());
		assertEquals("", text(list2, R.id.textview_spot_description));
	}

	@Test
	public void enterOpensTheSelectedSpot() throws Exception {
		MapActivity map = openMap();
		tapCell(map, 5, 3);
		map.findViewById(R.id.button_enter).performClick();
		EnterCityActivity enter = child(map, EnterCityActivity.class);
		assertTrue(text(enter, R.id.TextViewOwner).contains("Rival"));
		// Close finishes the map while the spot screen it started still exists.
		map.findViewById(R.id.button_close).performClick();
		assertTrue(map.isFinishing());
	}
}
