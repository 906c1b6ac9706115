/*
 * Checks the rank screen, a group that hosts one list activity per tab through its
 * LocalActivityManager, and also checks the prestige list on its own. A platform feature flag is
 * overridden before each test and replaced with a fresh default afterwards. Requests coded 962 are
 * read straight from the server's recorded request list to see which page and rank type each list
 * asked for. Pages hold 25 rows, and next and prev move between them.
 */
package com.melrolio.kingdom.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.rank.RankAchievementListActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.rank.RankAllianceListActivity;
import com.melrolio.kingdom.activity.rank.RankPrestigeListActivity;
import com.melrolio.kingdom.activity.rank.RankTitleListActivity;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.AllianceAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class RankActivityTest extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		// An ActivityGroup's child launch asks the (absent) system context whether the intent is an
		// SDK sandbox activity; with that platform flag off, Robolectric launches it as a device does.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		// Wrapping a real FeatureFlagsImpl keeps every other flag at its normal value while this
		// one is forced off.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// The flag object lives in a static field, so it is swapped by reflection. The @After
		// method puts a new default instance back so later tests do not see the forced value.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	@After
	public void restoreFlags() {
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new FeatureFlagsImpl());
	}

	/** An argument of the last 962 sent: 0 the page, 1 the rank type. */
	private String lastRankRequest(int arg) {
		// The scan holds the server's monitor for the whole walk over the recorded requests.
		synchronized (server) {
			String last = null;
			// Each recorded request is a list of strings with its code at index 0 and its
			// arguments from index 3, so arg 1 reads element 4. Later matches overwrite earlier
			// ones, so the last 962 wins, and null is returned if none was sent.
			for (List<String> r : server.requests)
				if (r.get(0).equals("962"))
					last = r.get(3 + arg);
			return last;
		}
	}

	private static Activity shownList(RankActivity rank) {
		// The group's current activity is the list for the tab shown most recently.
		return rank.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void cityButtonOpensTheRanksAndEachTabShowsItsList() throws Exception {
		// A second account makes the player rankings hold two names, anna and bob.
		server.addAccount("bob", "pw");
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		city.findViewById(R.id.city_rank).performClick();
		assertEquals(RankActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());

		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		// The group opens the achievement list first: let its request (type 3) arrive before the tabs.
		waitFor(() -> requestsOf(962) == 1);
		// The tab index i is also the rank type expected in the request. Prestige is therefore
		// type 0 and achievement type 3, which matches the group's first request.
		int[] tabs = { R.id.btnPrestige, R.id.btnAlliance, R.id.btnTitle, R.id.btnAchievement };
		Class<?>[] lists = { RankPrestigeListActivity.class, RankAllianceListActivity.class, RankTitleListActivity.class,
				RankAchievementListActivity.class };
		int[] columns = { R.string.rank_list_activity_prestige, R.string.rank_list_activity_alliance,
				R.string.rank_list_activity_title, R.string.rank_list_activity_achievement };
		for (int i = 0; i < tabs.length; i++) {
			// The request count is taken before each click so that the wait below needs a new
			// request and is not satisfied by an earlier one.
			int sent = requestsOf(962);
			rank.findViewById(tabs[i]).performClick();
			Activity list = shownList(rank);
			assertEquals(lists[i], list.getClass());
			waitFor(() -> requestsOf(962) > sent);
			assertEquals(String.valueOf(i), lastRankRequest(1)); // the rank type
			View container = rank.findViewById(R.id.containerLayout);
			// The tab's column title is looked up in the whole container of the group, not in the
			// list activity alone.
			assertTrue(texts(container).contains(rank.getString(columns[i])));
			ListView rows = (ListView) list.findViewById(R.id.listview_rank_list);
			// The stand-in ranks its alliances on the alliance tab and its players on the others.
			List<String> names = i == 1 ? AllianceAnswers.names(server) : List.of("anna", "bob");
			waitFor(() -> rows.getAdapter().getCount() == names.size() && rows.getChildCount() > 0);
			assertEquals(names.size(), rows.getAdapter().getCount());
			// Row 0 must start with "1", the first name, and a value equal to the number of names.
			// On a player tab that reads "1", "anna", "2".
			assertEquals(List.of("1", names.get(0), String.valueOf(names.size())), texts(rows.getChildAt(0)).subList(0, 3));
		}
		// Close finishes the shown list (on a device its finish ends the group too).
		Activity shown = shownList(rank);
		shown.findViewById(R.id.button_close).performClick();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void nextAndPrevTurnThePagesAndCloseEndsTheList() throws Exception {
		// Thirty extra accounts plus anna make 31 players, so page 0 holds 25 rows and page 1
		// holds 6.
		for (int i = 0; i < 30; i++)
			server.addAccount("player" + i, "pw");
		RankPrestigeListActivity list = Robolectric.buildActivity(RankPrestigeListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview_rank_list);
		waitFor(() -> rows.getAdapter().getCount() == 25);
		list.findViewById(R.id.button_next).performClick();
		// The second page's rows are ranks 26 to 31, so its first row reads "26".
		waitFor(() -> rows.getAdapter().getCount() == 6);
		assertEquals("1", lastRankRequest(0));
		waitFor(() -> rows.getChildCount() == 6);
		assertEquals("26", texts(rows.getChildAt(0)).get(0));
		// The last page: next asks for nothing more.
		int sent = requestsOf(962);
		list.findViewById(R.id.button_next).performClick();
		// No event can be awaited when no request is expected, so a fixed pause gives any request
		// time to be recorded before the counts are compared.
		Thread.sleep(200);
		assertEquals(sent, requestsOf(962));
		list.findViewById(R.id.button_prev).performClick();
		// Prev returns to page 0, which is full again with 25 rows.
		waitFor(() -> rows.getAdapter().getCount() == 25);
		assertEquals("0", lastRankRequest(0));
		list.findViewById(R.id.button_close).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aShortFirstPageIsTheOnlyPage() throws Exception {
		RankPrestigeListActivity list = Robolectric.buildActivity(RankPrestigeListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview_rank_list);
		// Only anna is registered, so the first page has one row, fewer than 25, and neither next
		// nor prev has another page to ask for.
		waitFor(() -> rows.getAdapter().getCount() == 1);
		int sent = requestsOf(962);
		list.findViewById(R.id.button_next).performClick();
		list.findViewById(R.id.button_prev).performClick();
		assertEquals(sent, requestsOf(962));
	}
}
