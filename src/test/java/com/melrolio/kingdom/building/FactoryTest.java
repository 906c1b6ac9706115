/*
 * Exercises the factory screen for each of the four resource types, opened from four city
 * hotspots, and the screens it leads to. These are a resource upgrade (204), the speed-up for a
 * running task, and the production boost (246). Each factory has numbered upgrade buttons. A
 * button's text turns from upgrade to speed-up once the task queue holds that factory's task, and
 * the button then opens the speed-up screen instead.
 */
package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.building.ProductionEnhanceActivity;
import com.melrolio.kingdom.activity.building.ResourceUpgradeActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;

import org.junit.Test;

import java.util.Arrays;

/** The four resource structures (FactoryActivity, structuretype 0-3): output, upgrade, speed-up, production boost. */
public class FactoryTest extends BuildingTestBase {

	@Test
	public void eachResourceHotspotOpensItsFactories() throws Exception {
		// spots, names and the loop index line up: hotspot i must open structuretype i with title
		// i.
		int[][] spots = { { 457, 112 }, { 178, 51 }, { 398, 55 }, { 275, 68 } };
		int[] names = { R.string.resource_wood, R.string.resource_stone, R.string.resource_iron, R.string.resource_food };
		for (int type = 0; type < 4; type++) {
			// Each pass taps a new hotspot on the same city, since the base class opens the city
			// only on the first tap.
			FactoryActivity f = open(spots[type][0], spots[type][1], FactoryActivity.class);
			assertEquals(type, f.getIntent().getIntExtra("structuretype", -1));
			assertEquals(f.getString(names[type]), text(f, R.id.activity_template_title_bar));
			// Level 1, and the stand-in's output of 10 a level.
			assertEquals(f.getString(R.string.level) + 1, text(f, R.id.TextViewFactoryLevel4));
			assertEquals(f.getString(R.string.factory_output) + 10, text(f, R.id.TextViewFactoryOuptput4));
		}
	}

	@Test
	public void upgradingAFactoryGoesThroughItsUpgradeScreen() throws Exception {
		FactoryActivity f = open(457, 112, FactoryActivity.class);
		// Button 2 on the wood screen starts the upgrade screen with structuretype 12. The hint
		// there ends with "Lumber Mill 2", and request 204 carries the same 12.
		f.findViewById(R.id.ButtonUpgrade2).performClick();
		Intent intent = nextStarted(f);
		assertEquals(12, intent.getIntExtra("structuretype", -1));
		ResourceUpgradeActivity u = org.robolectric.Robolectric.buildActivity(ResourceUpgradeActivity.class, intent).setup().get();
		assertTrue(text(u, R.id.textview_depot_type_hint).endsWith("Lumber Mill 2"));
		clickLeft(u);
		close(shownDialog());
		assertEquals(Arrays.asList("10", "20", "12"), lastArgs(204).subList(0, 3));
		assertTrue(u.isFinishing());
		// Returning OK lets the factory reload its queue. Only button 2 turns to speed-up, while
		// button 1 still offers upgrade.
		shadowOf(f).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> text(f, R.id.ButtonUpgrade2).equals(f.getString(R.string.resource_speedup)));
		assertEquals(f.getString(R.string.resource_speedup), text(f, R.id.ButtonUpgrade2));
		assertEquals(f.getString(R.string.resource_upgrade), text(f, R.id.ButtonUpgrade1));
	}

	@Test
	public void aRunningUpgradeOffersTheSpeedUp() throws Exception {
		// Task 43 is queued before the food screen opens, so button 3 already reads speed-up and
		// passes "task43" on.
		server.city.tasks.add(new int[] { 43, 600, 1 });
		FactoryActivity f = open(275, 68, FactoryActivity.class);
		assertEquals(f.getString(R.string.resource_speedup), text(f, R.id.ButtonUpgrade3));
		f.findViewById(R.id.ButtonUpgrade3).performClick();
		Intent intent = nextStarted(f);
		assertEquals(SpeedUpTaskActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("task43", intent.getStringExtra("TaskID"));
	}

	@Test
	public void productionBoostSendsTheChosenCoins() throws Exception {
		FactoryActivity f = open(398, 55, FactoryActivity.class);
		clickLeft(f);
		ProductionEnhanceActivity p = follow(f, ProductionEnhanceActivity.class);
		assertEquals(2, p.getIntent().getIntExtra("structuretype", -1));
		((RadioGroup) p.findViewById(R.id.CoinSelectGroup)).check(16711685);
		// The balance is taken before the boost, so the check below can show the server took
		// exactly 5 coins.
		int coins = server.city.coins;
		clickLeft(p);
		assertEquals(p.getString(R.string.enhance_production_successfully), textOf(shownDialog()));
		// Request 246 carries 6 for this iron screen, then the 5 coins chosen.
		assertEquals(Arrays.asList("10", "20", "6", "5"), lastArgs(246).subList(0, 4));
		assertEquals(coins - 5, server.city.coins);
		close(shownDialog());
		assertTrue(p.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
	}

	@Test
	public void noCoinChoiceSendsNothing() throws Exception {
		FactoryActivity f = open(398, 55, FactoryActivity.class);
		clickLeft(f);
		ProductionEnhanceActivity p = follow(f, ProductionEnhanceActivity.class);
		// With no coin choice checked, the click sends no 246 and the screen stays open. settle
		// waits long enough for a stray request to show up.
		clickLeft(p);
		settle();
		assertEquals(0, requestsOf(246));
		assertTrue(!p.isFinishing());
	}
}
