/*
 * Tests the city screen after a login made in @Before through LoginUtil.loginManually against the
 * test server, with openCity from ServerTestBase building the screen. Loading must send requests
 * of codes 202 and 203 and show the server's wood, food and coins, and the mission list and notice
 * fill in once the window is visible. Refresh sends another 202 request and home returns to the
 * welcome screen. Taps on the city map open building screens, the resource screen repeats the
 * city's numbers, and the quit broadcast finishes the city but not the welcome screen.
 */
package com.melrolio.kingdom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.protocol.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CityActivityTest extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	@Test
	public void cityLoadsAndShowsKingdomCityAndTasks() throws Exception {
		// One task is added to the server's city before the screen opens; the first mission row is
		// later expected to contain the main building's name.
		server.city.tasks.add(new int[] { 1, 600, 2 });
		CityActivity city = openCity();
		assertTrue(requestsOf(202) > 0);
		assertTrue(requestsOf(203) > 0);
		assertEquals(String.valueOf(server.city.wood), ((TextView) city.findViewById(R.id.city_wood)).getText().toString());
		assertEquals(String.valueOf(server.city.food), ((TextView) city.findViewById(R.id.city_food)).getText().toString());
		assertEquals(String.valueOf(server.city.coins), ((TextView) city.findViewById(R.id.city_coin)).getText().toString());
		// Robolectric leaves the window's visibility GONE; the mission ticker starts when it shows.
		city.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
		// The mission list is filled asynchronously after the window turns visible, so the test
		// polls until it holds at least one text.
		waitFor(() -> texts(city.findViewById(R.id.layoutMissionList)).size() > 0);
		assertTrue(texts(city.findViewById(R.id.layoutMissionList)).get(0).contains(city.getString(R.string.main_building)));
		// The notice label fills only after a request of code 809 and shows the server's notice
		// prefixed with Notice:.
		waitFor(() -> requestsOf(809) > 0 && ((TextView) city.findViewById(R.id.labelAnnounce)).getText().length() > 0);
		assertEquals("Notice:" + server.city.notice, ((TextView) city.findViewById(R.id.labelAnnounce)).getText().toString());
	}

	@Test
	public void refreshLoadsAgainAndHomeReturnsToWelcome() throws Exception {
		CityActivity city = openCity();
		// The count is taken before the click so that the wait can tell a fresh load from the one
		// made when the screen opened.
		int before = requestsOf(202);
		city.findViewById(R.id.city_refresh).performClick();
		waitFor(() -> requestsOf(202) > before);
		assertTrue(requestsOf(202) > before);
		city.findViewById(R.id.city_home).performClick();
		assertTrue(city.isFinishing());
		assertEquals(WelcomeActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingABuildingOpensItsScreen() throws Exception {
		CityActivity city = openCity();
		// The point 40,50 lies in the news center's area of the city map.
		tapCity(city, 40, 50);
		assertEquals(NewsCenterActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
		// Where the main building's and the barracks' areas overlap, the first one alone opens.
		tapCity(city, 150, 169);
		assertEquals(MainBuildingActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
		// A null here proves the overlapping tap started a single screen.
		assertNull(shadowOf(city).getNextStartedActivity());
	}

	@Test
	public void resourceButtonOpensTheResourceScreenWithTheCitysNumbers() throws Exception {
		CityActivity city = openCity();
		city.findViewById(R.id.city_resource).performClick();
		Intent open = shadowOf(city).getNextStartedActivity();
		assertEquals(ResourceActivity.class.getName(), open.getComponent().getClassName());
		ResourceActivity res = Robolectric.buildActivity(ResourceActivity.class, open).setup().get();
		int[][] pairs = { { R.id.city_wood, R.id.textview_wood_total }, { R.id.city_stone, R.id.textview_stone_total },
				{ R.id.city_iron, R.id.textview_iron_total }, { R.id.city_food, R.id.textview_food_total } };
		// Each pair links a city label to a resource screen total, and the total must start with a
		// space, the city's value and a slash. For example, a city showing 500 wood needs a total
		// beginning with " 500/".
		for (int[] p : pairs)
			assertTrue(((TextView) res.findViewById(p[1])).getText().toString()
					.startsWith(" " + ((TextView) city.findViewById(p[0])).getText() + "/"));
	}

	@Test
	public void quitBroadcastClosesEveryScreenButWelcome() throws Exception {
		CityActivity city = openCity();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The broadcast is handled on the main looper, so the test waits for the city to finish.
		// The welcome screen, built after the city, must stay open.
		city.sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT"));
		waitFor(() -> city.isFinishing());
		assertTrue(city.isFinishing());
		assertFalse(welcome.isFinishing());
	}
}
