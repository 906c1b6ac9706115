/*
 * Covers the single-building screens, each opened from its city hotspot: the warehouse, the
 * cranny, the main building and the barracks' upgrade screen. They share one layout, so the same
 * view ids are checked across them. Request 204 carries the building's number as its third
 * argument: 2 for the warehouse, 5 for the barracks. The warehouse test follows one upgrade all
 * the way through: the 204 reply, then the task-queue reload that swaps the button to speed-up,
 * then the city reload after a speed-up result, which shows the raised level.
 */
package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.BarracksUpgradeActivity;
import com.melrolio.kingdom.activity.building.CrannyActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.views.TemplateDialog;

import org.junit.Test;

import java.util.Arrays;

/** The single-building screens (DepotActivity): level, capacity or output, next-level cost, upgrade (204). */
public class DepotScreensTest extends BuildingTestBase {

	@Test
	public void warehouseShowsItsLevelAndCostAndUpgrades() throws Exception {
		// No task is running for the warehouse, so its left button offers upgrade.
		WarehouseActivity w = open(78, 273, WarehouseActivity.class);
		assertEquals(w.getString(R.string.warehouse), text(w, R.id.activity_template_title_bar));
		// Level 1: the stand-in's capacity 1000 a level, next level's cost 100 a level each.
		assertEquals(String.format(w.getString(R.string.depot_current_level), 1), text(w, R.id.TextViewDepotCurrentLevel));
		assertEquals(String.format(w.getString(R.string.depot_current_level_capacity), 1000), text(w, R.id.TextViewDepotCurrentLevelCapactiy));
		// The level-2 wood cost is 100 a level times 2, which gives 200.
		assertEquals(" 200", text(w, R.id.TextViewWood));
		assertEquals(w.getString(R.string.warehouse_hint), text(w, R.id.textview_depot_type_hint));
		assertEquals(w.getString(R.string.resource_upgrade), text(w, R.id.activity_template_button_left));

		clickLeft(w);
		TemplateDialog d = shownDialog();
		// The dialog appears only after the reply, so the 204 arguments are read after it.
		assertEquals(Arrays.asList("10", "20", "2"), lastArgs(204).subList(0, 3));
		assertEquals(w.getString(R.string.upgrade_sucessfully), textOf(d));
		// The reply reloads the task queue: the building now shows its timer and a speed-up button.
		close(d);
		// The task-queue reload is asynchronous, so the button's change to speed-up is polled
		// rather than read at once.
		waitFor(() -> text(w, R.id.activity_template_button_left).equals(w.getString(R.string.resource_speedup)));
		assertEquals(w.getString(R.string.resource_speedup), text(w, R.id.activity_template_button_left));
		assertEquals(View.VISIBLE, w.findViewById(R.id.TextViewTimeCounter).getVisibility());
		// The speed-up screen returning OK reloads the city (203): the level 204 raised shows.
		clickLeft(w);
		// The speed-up screen itself is never built. Its OK result goes straight to the warehouse,
		// and that alone starts the 203 reload.
		shadowOf(w).receiveResult(nextStarted(w), Activity.RESULT_OK, null);
		waitFor(() -> text(w, R.id.TextViewDepotCurrentLevel).equals(String.format(w.getString(R.string.depot_current_level), 2)));
		// Capacity scales with level, so 1000 at level 1 becomes 2000 at level 2.
		assertEquals(String.format(w.getString(R.string.depot_current_level_capacity), 2000), text(w, R.id.TextViewDepotCurrentLevelCapactiy));
	}

	@Test
	public void anUpgradeTheServerRefusesShowsItsMessage() throws Exception {
		CrannyActivity c = open(269, 307, CrannyActivity.class);
		assertEquals(c.getString(R.string.cranny_hint), text(c, R.id.textview_depot_type_hint));
		// Another device started the upgrade; this screen does not know yet.
		server.city.tasks.add(new int[] { 3, 600, 1 });
		// The server already has the upgrade running, so it refuses 204, and the screen shows the
		// refusal message instead of success.
		clickLeft(c);
		assertEquals(c.getString(R.string.upgrade_error_upgrading), textOf(shownDialog()));
	}

	@Test
	public void mainBuildingShowsLoyaltyAndManagementOpensTheCities() throws Exception {
		MainBuildingActivity m = open(124, 125, MainBuildingActivity.class);
		assertEquals(m.getString(R.string.main_building), text(m, R.id.activity_template_title_bar));
		// Loyalty is read from the server's city, so the check holds whatever value the city
		// starts with.
		assertEquals(String.format(m.getString(R.string.main_building_city_loyalty), server.city.loyalty), text(m, R.id.TextViewCityLoyalty));
		// Level 1: 10 people an hour, 20 at the next level, 1000 at most.
		assertEquals(String.format(m.getString(R.string.main_building_per_hour_and_max), 10, 1000), text(m, R.id.TextViewDepotCurrentLevelCapactiy));
		assertEquals(String.format(m.getString(R.string.main_building_next_level_person_per_hour), 20), text(m, R.id.TextViewDepotNextLevelCapactiy));
		// Kingdom management opens the cities list. The check inside follow on the started screen
		// is the whole assertion.
		m.findViewById(R.id.Button_Kingdom_Management).performClick();
		follow(m, CitiesActivty.class);
	}

	@Test
	public void barracksUpgradeClosesWithOkAfterItsResult() throws Exception {
		// On the barracks, the left button opens its upgrade screen instead of upgrading at once.
		BarracksActivity b = open(168, 210, BarracksActivity.class);
		clickLeft(b);
		BarracksUpgradeActivity u = follow(b, BarracksUpgradeActivity.class);
		assertEquals(u.getString(R.string.barracks_txt_descibe), text(u, R.id.textview_depot_type_hint));
		clickLeft(u);
		// Request 204 names the barracks with 5. Closing the dialog finishes the upgrade screen
		// with OK, which is how the barracks learns to reload.
		close(shownDialog());
		assertEquals(Arrays.asList("10", "20", "5"), lastArgs(204).subList(0, 3));
		assertTrue(u.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
	}
}
