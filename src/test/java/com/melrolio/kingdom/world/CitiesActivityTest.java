/*
 * Tests the three tabs of the cities screen and the actions on their rows. Before each test a
 * branch city named Newtown is asked for at (x+1, y+1), and one infantry is sent each to (x-2, y)
 * and (x, y+2). The client's cached lists are then trimmed and the kingdom is reloaded so the
 * lists match the server. Each test opens one list screen and waits until every row is laid out.
 * It then presses a row's button and checks the dialog text, the arguments of the last request of
 * a given number, and the troop counts on the server. Screens started for a result are run with
 * child and their results handed back with giveBack.
 */
package com.melrolio.kingdom.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesListActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.cities.FortifiedListActivity;
import com.melrolio.kingdom.activity.cities.OasisListActivity;
import com.melrolio.kingdom.model.Kingdom2;
import com.melrolio.kingdom.protocol.DataRequests;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.MilitaryManager;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The city lists. The player first creates a branch city (237) and occupies the fortified point and
 * the oasis the stand-in places beside the city (209); the kingdom reply (202) then lists them.
 */
public class CitiesActivityTest extends WorldTestBase {
	/**
	 * Main city position read from the server before each test; every expected coordinate is an
	 * offset from it.
	 */
	private int x, y;

	@Before
	public void holdings() {
		x = server.city.x;
		y = server.city.y;
		// Each of the three setup calls must return code 0, or the rows the tests expect would be
		// missing.
		assertEquals(0, DataRequests.fetchDetailByName(x + 1, y + 1, "Newtown").code);
		// One infantry to the fort at (x-2, y) and one to the oasis at (x, y+2); the fortified row
		// later shows that 1.
		assertEquals(0, MilitaryManager.requestBuildDefense(x - 2, y, 1, 0, 0, 0).code);
		assertEquals(0, MilitaryManager.requestBuildDefense(x, y + 2, 1, 0, 0, 0).code);

		// Earlier tests' entries stay in the client's lists past the reply's counts.
		Kingdom2 k = GameState.getCityList();
		// Keeps only the first city and empties the fortified and stats lists, so the reload below
		// fills them from the server's reply alone.
		k.getCities().subList(1, k.getCities().size()).clear();
		k.getFortifiedList().clear();
		k.getCityStatsList().clear();
		// Reloads the kingdom the same way the base setup does, now that the new holdings exist.
		GameState.getTaskQueue();
	}

	/**
	 * Waits until a child view exists for every adapter item, so getChildAt returns a view for
	 * each row index below getCount.
	 */
	private static ListView rows(Activity list) throws InterruptedException {
		ListView rows = list.findViewById(R.id.listview_cities);
		waitFor(() -> rows.getChildCount() == rows.getCount());
		return rows;
	}

	@Test
	public void theScreenHasCityFortifiedAndOasisTabs() throws Exception {
		CitiesActivty cities = Robolectric.buildActivity(CitiesActivty.class).setup().get();
		// Robolectric keeps the tabs' specs instead of running their screens.
		ShadowTabHost tabs = shadowOf(cities.getTabHost());
		// Each tab's content is an intent naming its list screen, looked up by the tab's tag.
		assertEquals(CitiesListActivity.class.getName(), content(tabs, "city"));
		assertEquals(FortifiedListActivity.class.getName(), content(tabs, "fortified"));
		assertEquals(OasisListActivity.class.getName(), content(tabs, "oasis"));
	}

	/**
	 * Reads the target class name from the intent stored in the tab spec with this tag.
	 */
	private static String content(ShadowTabHost tabs, String tag) {
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(tag));
		return spec.getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void cityRowsEnterTheOtherCity() throws Exception {
		CitiesListActivity list = Robolectric.buildActivity(CitiesListActivity.class).setup().get();
		ListView rows = rows(list);
		// The main city and Newtown.
		assertEquals(2, rows.getCount());
		View here = rows.getChildAt(0), other = rows.getChildAt(1);
		// The first row is the current city: it shows the you-are-here marker and hides the row's
		// action buttons.
		assertTrue(shown(here.findViewById(R.id.textview_you_r_here)));
		assertFalse(shown(here.findViewById(R.id.relative_layout_cities_operation)));
		assertTrue(texts(other).contains("Newtown"));
		assertTrue(texts(other).contains("[" + (x + 1) + "," + (y + 1) + "]"));
		// Counted before the click so the wait below can tell that a new kingdom load was sent.
		int before = requestsOf(202);
		other.findViewById(R.id.button_enter).performClick();
		// Enter finishes the list and switches the current city to Newtown at once, before the
		// reload finishes.
		assertTrue(list.isFinishing());
		assertEquals("Newtown", GameState.getCurrentCity().name);
		waitFor(() -> requestsOf(202) > before);
		// Waits until loading is over, then points back at the main city so later tests start from
		// it.
		waitFor(() -> !GameState.isLoadingKingdomInfo);
		GameState.setCurrentCityIndex(0);
	}

	@Test
	public void cityRowsTransport() throws Exception {
		CitiesListActivity list = Robolectric.buildActivity(CitiesListActivity.class).setup().get();
		View other = rows(list).getChildAt(1);
		other.findViewById(R.id.button_transport).performClick();
		CitiesTransportActivity transport = child(list, CitiesTransportActivity.class);
		transport.findViewById(R.id.button_wood_max).performClick();
		clickOk(transport);
		// Max filled in the whole wood stock, so request 242 must carry exactly this amount once
		// the result is handed back.
		int wood = server.city.wood; // the city's stock, as the kingdom reply (202) gave it
		giveBack(list, transport);
		assertTrue(dialogShows(list.getString(R.string.transport_sucessfully)));
		// From the main city to Newtown, the wood amount first and the other three amounts zero.
		assertEquals(args(x, y, x + 1, y + 1, wood, 0, 0, 0), lastArgs(242));
		// The right (close) button; closing the success dialog also finishes the list screen.
		clickDialog(false);
		assertTrue(list.isFinishing());
	}

	@Test
	public void cityRowsDispatch() throws Exception {
		CitiesListActivity list = Robolectric.buildActivity(CitiesListActivity.class).setup().get();
		rows(list).getChildAt(1).findViewById(R.id.button_dispatch).performClick();
		// The dispatch screen is started with activity_type 0, while the hunt action on the spot
		// screen starts it with 1.
		assertEquals(0, shadowOf(list).peekNextStartedActivityForResult().intent.getIntExtra("activity_type", -1));
		CitiesDispatchActivity dispatch = child(list, CitiesDispatchActivity.class);
		((EditText) dispatch.findViewById(R.id.edittext_infantry_quantity)).setText("4");
		clickOk(dispatch);
		// Read before giveBack, because the dispatch request is only sent when the result reaches
		// the list.
		int there = server.cities.get(1).troops[0];
		giveBack(list, dispatch);
		assertTrue(dialogShows(list.getString(R.string.send_request_sucessfully)));
		assertEquals(args(x, y, x + 1, y + 1, 4, 0, 0, 0), lastArgs(209));
		// The 4 infantry arrived at Newtown on the server.
		assertEquals(there + 4, server.cities.get(1).troops[0]);
	}

	@Test
	public void fortifiedRowsCallBackAndResign() throws Exception {
		FortifiedListActivity list = Robolectric.buildActivity(FortifiedListActivity.class).setup().get();
		View row = rows(list).getChildAt(0);
		assertTrue(texts(row).contains(list.getString(R.string.fortified) + "[" + (x - 2) + "," + y + "]"));
		assertTrue(texts(row).contains("1")); // the infantry sent there
		// Read before the call-back so the returning infantry can be counted: home goes up by 1.
		int home = server.city.troops[0];
		row.findViewById(R.id.button_callback).performClick();
		assertTrue(dialogShows(list.getString(R.string.callback_sucessfully)));
		assertEquals(args(x - 2, y), lastArgs(221));
		assertEquals(home + 1, server.city.troops[0]);
		clickDialog(false);
		assertTrue(list.isFinishing());

		// A new screen, because the first one finished when the call-back dialog closed.
		list = Robolectric.buildActivity(FortifiedListActivity.class).setup().get();
		rows(list).getChildAt(0).findViewById(R.id.button_resign).performClick();
		assertTrue(dialogShows(list.getString(R.string.city_activity_fortified_resign_question)));
		// The question dialog on its own sends nothing; request 241 goes out only after the left
		// button.
		assertEquals(0, requestsOf(241));
		clickDialog(true);
		assertTrue(dialogShows(list.getString(R.string.resign_sucessfully)));
		assertEquals(args(x - 2, y), lastArgs(241));
	}

	@Test
	public void oasisRowsCallBackAndResign() throws Exception {
		OasisListActivity list = Robolectric.buildActivity(OasisListActivity.class).setup().get();
		View row = rows(list).getChildAt(0);
		// The oasis row is labelled with its resource and position (x, y+2).
		assertTrue(texts(row).contains(list.getString(R.string.wood) + "[" + x + "," + (y + 2) + "]"));
		row.findViewById(R.id.button_callback).performClick();
		assertTrue(dialogShows(list.getString(R.string.callback_sucessfully)));
		assertEquals(args(x, y + 2), lastArgs(221));

		list = Robolectric.buildActivity(OasisListActivity.class).setup().get();
		rows(list).getChildAt(0).findViewById(R.id.button_resign).performClick();
		assertTrue(dialogShows(list.getString(R.string.city_activity_oasis_resign_question)));
		// No progress overlay while the question dialog waits for an answer.
		assertFalse(list.getProgressOverlay().isShowing());
		clickDialog(true);
		assertTrue(dialogShows(list.getString(R.string.resign_sucessfully)));
		assertEquals(args(x, y + 2), lastArgs(241));
	}
}
