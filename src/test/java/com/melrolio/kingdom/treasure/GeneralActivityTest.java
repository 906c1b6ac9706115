/*
 * Checks the general screen. The city button must open it with the hero's levels and equipment,
 * and attribute points can be spent only up to what is held, reaching the server on save.
 * Equipment slots open either the details or the treasure list, and the rate prompt is shown once
 * and copes with a missing market app. Each test reads the client through text fields and started
 * intents, and reads the server through its recorded requests and the hero object the base class
 * keeps.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class GeneralActivityTest extends HeroTestBase {

	private GeneralActivity openGeneral() throws Exception {
		GeneralActivity g = Robolectric.buildActivity(GeneralActivity.class).setup().get();
		// The screen fills after setup, so this waits until the client holds the hero's bag and
		// points and the heal level label has text.
		waitFor(() -> heroShown() && text(g, R.id.textview_heal_level).length() > 0);
		return g;
	}

	@Test
	public void cityButtonOpensTheGeneralWithTheHerosData() throws Exception {
		loadTable();
		loadHero();
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		city.findViewById(R.id.city_general).performClick();
		Intent started = shadowOf(city).getNextStartedActivity();
		assertEquals(GeneralActivity.class.getName(), started.getComponent().getClassName());
		// The general is built from the very intent the city button started.
		GeneralActivity g = Robolectric.buildActivity(GeneralActivity.class, started).setup().get();
		waitFor(() -> heroShown() && text(g, R.id.textview_heal_level).length() > 0);
		assertTrue(requestsOf(222) > 0);
		assertEquals("1", text(g, R.id.textview_unlock_chest_level));
		assertEquals("2", text(g, R.id.textview_heal_level));
		assertEquals("0", text(g, R.id.textview_convince_level));
		// The armor slot holds a level-1 armor; the sword slot is empty.
		assertEquals(g.getString(R.string.level) + "1", text(g, R.id.textview_equip_armor));
		// An empty slot hides its label instead of showing a level.
		assertEquals(View.INVISIBLE, g.findViewById(R.id.textview_equip_sword).getVisibility());
	}

	@Test
	public void plusButtonsSpendOnlyTheRemainingPointsAndSaveSendsThem() throws Exception {
		loadHero();
		GeneralActivity g = openGeneral();
		// Read before clicking, so the expected value is the starting attack plus what was
		// actually spent.
		int attack = hero.attributes[0];
		// Four clicks against three held points, so the fourth click has nothing left to spend.
		for (int i = 0; i < 4; i++)
			g.findViewById(R.id.button_add_attack_point).performClick();
		g.findViewById(R.id.button_save_point).performClick();
		// Waits until a 223 request has arrived, the server has zeroed the points and the client's
		// reload matches.
		waitFor(() -> requestsOf(223) > 0 && hero.attributePoints == 0 && heroShown());
		List<String> save = null;
		// Keeps the last 223 request recorded; the wait above guarantees there is at least one.
		for (List<String> r : server.requests)
			if (r.get(0).equals("223"))
				save = r;
		// Five skill flags, then speed, attack, defence and fortune: only the three points held.
		assertEquals("0", save.get(3 + 5));
		assertEquals("3", save.get(3 + 6));
		// The starting attack plus 3, one less than the number of clicks.
		assertEquals(attack + 3, hero.attributes[0]);
		assertEquals(0, hero.attributePoints);
	}

	@Test
	public void saveWithoutAddedPointsSendsNothing() throws Exception {
		loadHero();
		GeneralActivity g = openGeneral();
		g.findViewById(R.id.button_save_point).performClick();
		// Half a second of task and looper time gives any request the chance to appear before the
		// count is read.
		settle();
		assertEquals(0, requestsOf(223));
	}

	@Test
	public void equippedSlotOpensItsDetailsAndEmptySlotTheTreasureList() throws Exception {
		loadTable();
		loadHero();
		GeneralActivity g = openGeneral();
		// The armor slot holds an item, so it opens the details with the equipped id and the
		// take-off flag set.
		g.findViewById(R.id.imageview_armor).performClick();
		Intent details = shadowOf(g).getNextStartedActivity();
		assertEquals(TreausureDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(hero.equipped[0], details.getIntExtra("treasure_id", -1));
		assertTrue(details.getBooleanExtra("treasure_takeoff", false));
		// The empty sword slot opens the treasure list instead.
		g.findViewById(R.id.imageview_sword).performClick();
		assertEquals(TreasureActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateDialogOpensTheMarketOrSaysThereIsNone() throws Exception {
		hero.title = 4; // the title that asks once for a comment
		loadHero();
		GeneralActivity g = openGeneral();
		assertTrue(dialogTexts().contains(g.getString(R.string.hero_activity_would_like_to_comment)));
		// The left button accepts and starts a view intent on the market search link.
		clickDialog(LEFT);
		Intent market = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=com.melrolio.kingdom.activity", market.getDataString());

		// Asked once only; on a device with no market app the link gives a message.
		GeneralActivity again = openGeneral();
		// On the second visit there is no dialog, or none showing.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		// With activity checking on, Robolectric makes starting an intent that nothing can handle
		// throw, as on a device with no market app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Clearing the default preferences drops the record that the prompt was shown, so the
		// third visit asks again.
		android.preference.PreferenceManager.getDefaultSharedPreferences(again).edit().clear().commit();
		GeneralActivity third = openGeneral();
		clickDialog(LEFT);
		assertTrue(dialogTexts().contains(third.getString(R.string.hero_activity_could_not_found_market)));
	}
}
