/*
 * Drives the alliance event screen through its tabs and pages. It makes 26 events of one type and
 * one of another, then reads the shown list and fields 3 and 4 of each request 213, which hold the
 * tab type and the page. With 25 events a page, the 26 events split into a full page and a page of
 * one.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceEventActivity;
import com.melrolio.kingdom.protocol.ServerRequests;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The event screen: three tabs of event lists, 25 events a page. */
public class EventsTest extends AllianceTestBase {


	/**
	 * The tabs are child activities of the screen's local activity manager, so the list is looked
	 * up in whichever child is current, not in the screen itself.
	 */
	private static android.app.Activity shown(AllianceEventActivity events) {
		return events.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void theTabsListTheirEventsAndPageThroughThem() throws Exception {
		joinAlliance("Lions", 1);
		// 26 intro changes make 26 events of type 1; a donation makes one of type 3.
		for (int i = 1; i <= 26; i++)
			ServerRequests.fetchProfile("Intro " + i);
		ServerRequests.fetchBattleResult(100, 0, 0, 0, 0, 0);

		AllianceEventActivity events = Robolectric.buildActivity(AllianceEventActivity.class).setup().get();
		ListView list = (ListView) shown(events).findViewById(R.id.listview_alliance_events);
		// Waiting on the child count as well makes sure the rows are laid out before the first
		// row's text is read.
		waitFor(() -> list.getAdapter().getCount() == 25 && list.getChildCount() > 0);
		assertEquals(List.of("1", "1"), lastRequest(213).subList(3, 5));
		assertTrue(texts(list.getChildAt(0)).contains("anna changed the intro"));

		shown(events).findViewById(R.id.btnDown).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(List.of("1", "2"), lastRequest(213).subList(3, 5));
		// The last page: down sends nothing more.
		shown(events).findViewById(R.id.btnDown).performClick();
		shown(events).findViewById(R.id.btnUp).performClick();
		waitFor(() -> list.getAdapter().getCount() == 25);
		assertEquals(List.of("1", "1"), lastRequest(213).subList(3, 5));
		// Three requests: the first load, page 2, and back to page 1. The second down click, on
		// the last page, adds none.
		assertEquals(3, requestsOf(213));

		// The tab buttons belong to the outer screen. After the switch the current child is
		// another activity, so its list is looked up anew.
		events.findViewById(R.id.btnOneStart).performClick();
		ListView third = (ListView) shown(events).findViewById(R.id.listview_alliance_events);
		waitFor(() -> third.getAdapter().getCount() == 1 && third.getChildCount() == 1);
		assertEquals(List.of("3", "1"), lastRequest(213).subList(3, 5));
		assertTrue(texts(third.getChildAt(0)).contains("anna donated"));
	}
}
