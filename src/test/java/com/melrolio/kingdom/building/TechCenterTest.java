/*
 * Drives the tech center's list of four techs: its rows, a research started from a row's button
 * (230), and the list reload (229) when a research ends. rows joins every text of each row view,
 * so one string check covers a row's name, level, hint, time and button text together. Each wait
 * polls rows, because the list refills only after the server replies.
 */
package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The tech center: the tech list (229), upgrading a tech (230) and the reload when a research ends. */
public class TechCenterTest extends BuildingTestBase {

	private TechCenterActivity openTech() throws Exception {
		TechCenterActivity t = open(375, 203, TechCenterActivity.class);
		// Four rows means the 229 reply has filled the list.
		waitFor(() -> rows(t).size() == 4);
		return t;
	}

	/** Each row's texts, joined. */
	private static List<String> rows(TechCenterActivity t) {
		ListView lv = (ListView) t.findViewById(R.id.tech_list_view);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			out.add(String.join(" | ", texts(lv.getAdapter().getView(i, null, lv))));
		return out;
	}

	@Test
	public void techListShowsNamesLevelsAndHints() throws Exception {
		TechCenterActivity t = openTech();
		String level = t.getString(R.string.factory_level);
		assertEquals("Farming " + level + "0 | More food | 0 | 0:05:00 | " + t.getString(R.string.tech_activity_upgrade), rows(t).get(0));
		assertTrue(rows(t).get(3), rows(t).get(3).startsWith("Forestry " + level + "0 | More wood"));
	}

	@Test
	public void upgradingATechStartsItsResearch() throws Exception {
		TechCenterActivity t = openTech();
		ListView lv = (ListView) t.findViewById(R.id.tech_list_view);
		// Row 1's button starts Masonry's research, and request 230 sends "1" as its first
		// argument.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.button_upgrade_speedup).performClick();
		assertEquals(t.getString(R.string.tech_upgrade_success), textOf(shownDialog()));
		assertEquals("1", lastArgs(230).get(0));
		close(shownDialog());
		// The reloaded task queue shows the research running on that row.
		waitFor(() -> rows(t).get(1).endsWith(t.getString(R.string.tech_activity_speedup)));
		assertTrue(rows(t).get(1), rows(t).get(1).startsWith("Masonry " + t.getString(R.string.factory_level) + "0"));
		assertTrue(rows(t).get(1), rows(t).get(1).endsWith(t.getString(R.string.tech_activity_speedup)));
		assertTrue(rows(t).get(0), rows(t).get(0).endsWith(t.getString(R.string.tech_activity_upgrade)));
		// Once the research runs, the same button opens the speed-up screen for its task.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.button_upgrade_speedup).performClick();
		Intent speedUp = nextStarted(t);
		assertEquals(SpeedUpTaskActivity.class.getName(), speedUp.getComponent().getClassName());
		assertEquals("task63", speedUp.getStringExtra("TaskID"));
	}

	@Test
	public void theListReloadsWhenAResearchEndsAndShowsTheNewLevel() throws Exception {
		TechCenterActivity t = openTech();
		ListView lv = (ListView) t.findViewById(R.id.tech_list_view);
		// Starts Mining's research on row 2. The task's time is cut on the server before the
		// dialog closes, so the reload after closing finds a research about to end.
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.button_upgrade_speedup).performClick();
		shownDialog();
		// The research has one second left when the screen hears of it.
		server.city.tasks.get(server.city.tasks.size() - 1)[1] = 1;
		// Counting 229 requests first lets the wait below tell a new list load from the first one.
		int before = requestsOf(229);
		close(shownDialog());
		waitFor(() -> requestsOf(229) > before);
		assertTrue(requestsOf(229) > before);
		// The reload after the research ends shows Mining at level 1.
		waitFor(() -> rows(t).get(2).startsWith("Mining " + t.getString(R.string.factory_level) + "1"));
		assertTrue(rows(t).get(2), rows(t).get(2).startsWith("Mining " + t.getString(R.string.factory_level) + "1"));
	}
}
