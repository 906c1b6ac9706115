/*
 * Tests the alliance main screen for a player outside any alliance, a leader and a member.
 * joinAlliance from AllianceTestBase puts the player in an alliance before the screen opens, with
 * rank 1 in the leader tests and 3 in the member tests. open starts the screen and waits until the
 * alliance name is filled, which marks the end of loading; opens clicks a button and checks the
 * started screen. The tests cover which buttons show for each rank, the alliance data, the food
 * clock and the announcement. Quitting asks first, sends request 217, clears the alliance name in
 * GameState and leads back to the city.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceEventActivity;
import com.melrolio.kingdom.activity.alliance.AllianceListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceManagementActivity;
import com.melrolio.kingdom.activity.alliance.AskToJoinAllianceActivity;
import com.melrolio.kingdom.activity.alliance.CreateAllianceActivity;
import com.melrolio.kingdom.activity.alliance.InviteFriendsActivity;
import com.melrolio.kingdom.activity.alliance.MemberListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceMilitaryActivity;
import com.melrolio.kingdom.activity.alliance.MinesMapActivity;
import com.melrolio.kingdom.activity.alliance.AllianceBuyResourceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceMarketBuy;
import com.melrolio.kingdom.activity.alliance.AllianceDonationActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.stub.AllianceAnswers;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllianceActivityTest extends AllianceTestBase {

	private AllianceActivity open() throws Exception {
		AllianceActivity screen = start(AllianceActivity.class).get();
		// Loading is asynchronous, so an empty name label means the alliance data has not arrived
		// yet.
		waitFor(() -> ((TextView) screen.findViewById(R.id.fieldAllianceName)).getText().length() > 0);
		return screen;
	}

	private static String text(AllianceActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void opens(AllianceActivity screen, int button, Class<?> target) {
		screen.findViewById(button).performClick();
		// If the button starts nothing, the popped intent is null and the chained getComponent
		// call fails.
		assertEquals(target.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutAllianceTheCityButtonOpensTheJoinPanel() throws Exception {
		// The city screen only shows that its alliance button starts this screen; the alliance
		// screen itself is then started through the base class.
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		city.findViewById(R.id.city_alliance).performClick();
		assertEquals(AllianceActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());

		AllianceActivity screen = start(AllianceActivity.class).get();
		// With no alliance, no request of code 257 is sent and the join panel shows: create is
		// visible, quit and military are hidden.
		assertEquals(0, requestsOf(257));
		assertTrue(shown(screen.findViewById(R.id.ButtonCreateAlliance)));
		assertFalse(shown(screen.findViewById(R.id.ButtonQuitAlliance)));
		assertFalse(shown(screen.findViewById(R.id.btnMilitary)));
		opens(screen, R.id.ButtonAllianceList, AllianceListActivity.class);
		opens(screen, R.id.ButtonCreateAlliance, CreateAllianceActivity.class);
		opens(screen, R.id.ButtonAskToJoinAlliance, AskToJoinAllianceActivity.class);
		opens(screen, R.id.activity_template_button_left, InviteFriendsActivity.class);
	}

	@Test
	public void aLeaderSeesTheAllianceDataAndTheLeaderPanels() throws Exception {
		joinAlliance("Knights", 1);
		AllianceActivity screen = open();
		// Exactly two 257 requests must have been counted by the time the name label is filled.
		assertEquals(2, requestsOf(257));
		assertEquals(screen.getString(R.string.alliance_activity_alliance_name, "Knights"), text(screen, R.id.fieldAllianceName));
		assertEquals(screen.getString(R.string.alliance_activity_alliance_creator, "anna"), text(screen, R.id.fieldAllianceCreator));
		// The numeric labels show plain numbers, such as 20000 with no grouping.
		assertEquals("100", text(screen, R.id.fieldAllianceTroop1));
		assertEquals("20000", text(screen, R.id.fieldAllianceResourceMoney));
		assertEquals("1000", text(screen, R.id.fieldAllianceResourcePeople));
		assertTrue(shown(screen.findViewById(R.id.ButtonAllianceManagement)));
		assertTrue(shown(screen.findViewById(R.id.btnMilitary)));
		assertFalse(shown(screen.findViewById(R.id.ButtonQuitAlliance)));
		assertFalse(shown(screen.findViewById(R.id.ButtonCreateAlliance)));

		opens(screen, R.id.ButtonMemebersList, MemberListActivity.class);
		opens(screen, R.id.ButtonAllianceEvents, AllianceEventActivity.class);
		opens(screen, R.id.ButtonAllianceManagement, AllianceManagementActivity.class);
		opens(screen, R.id.btnMilitary, AllianceMilitaryActivity.class);
		opens(screen, R.id.btnMines, MinesMapActivity.class);
		opens(screen, R.id.btnBuyResource, AllianceBuyResourceActivity.class);
		opens(screen, R.id.btnMarket, AllianceMarketBuy.class);
		opens(screen, R.id.btnDonation, AllianceDonationActivity.class);
	}

	@Test
	public void aMemberSeesQuitButNotManagement() throws Exception {
		// Rank 3 gives a plain member: quit shows, management and military are hidden, and mines
		// still shows.
		joinAlliance("Knights", 3);
		AllianceActivity screen = open();
		assertTrue(shown(screen.findViewById(R.id.ButtonQuitAlliance)));
		assertFalse(shown(screen.findViewById(R.id.ButtonAllianceManagement)));
		assertFalse(shown(screen.findViewById(R.id.btnMilitary)));
		assertTrue(shown(screen.findViewById(R.id.btnMines)));
	}

	@Test
	public void theFoodClockCountsTheConsumptionEverySecond() throws Exception {
		joinAlliance("Knights", 1);
		AllianceActivity screen = open();
		String before = text(screen, R.id.fieldAllianceResourceFood);
		// The sleep lets at least two one-second ticks pass, and the wait then makes sure the
		// label has changed. The value must lie below 2000 and at or above 1996, which allows up
		// to four ticks.
		Thread.sleep(2100);
		waitFor(() -> !text(screen, R.id.fieldAllianceResourceFood).equals(before));
		// 3600 food an hour are eaten: one a second.
		int food = Integer.parseInt(text(screen, R.id.fieldAllianceResourceFood));
		assertTrue(food + " after " + before, food < 2000 && food >= 1996);
	}

	@Test
	public void theAnnouncementShowsTheIntro() throws Exception {
		joinAlliance("Knights", 3);
		AllianceActivity screen = open();
		screen.findViewById(R.id.ButtonAnnouncement).performClick();
		assertTrue(dialogShows("Welcome to Knights"));
	}

	@Test
	public void quitAsksFirstThenLeavesTheAlliance() throws Exception {
		joinAlliance("Knights", 3);
		AllianceActivity screen = open();
		screen.findViewById(R.id.ButtonQuitAlliance).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_activity_confirm_quit_alliance)));
		// Showing the confirmation sends nothing; request 217 is sent only after confirmDialog.
		assertEquals(0, requestsOf(217));
		confirmDialog();
		assertTrue(dialogShows(screen.getString(R.string.alliance_quit_succesully)));
		assertEquals(1, requestsOf(217));
		// allianceOf reads the server's record for the player, which must be empty once the quit
		// is processed.
		assertEquals("", AllianceAnswers.allianceOf(server, "anna"));
		// The kingdom info is loaded again, so the city no longer names the alliance; the reply leads back to it.
		waitFor(() -> GameState.getCityList().allianceName.isEmpty());
		assertEquals("", GameState.getCityList().allianceName);
		// Closing the success dialog is what starts the city screen.
		closeDialog();
		assertEquals(CityActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
