/*
 * Tests the skill-upgrade screen from the general screen through to the server. Each test loads
 * the hero, clicks a skill row on the general screen and builds the upgrade screen from the intent
 * that row started. It then presses upgrade and waits for request 223 and its dialog. A successful
 * upgrade raises skill 2 from 2 to 3 and redraws the label once the dialog is closed; with only 1
 * point the upgrade is refused.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.general.UpgradeSkillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpgradeSkillActivityTest extends HeroTestBase {

	/**
	 * Checks that the clicked row asked for the expected skill index, where -1 means the extra is
	 * missing so the check fails, then runs the upgrade screen on that same intent.
	 */
	private UpgradeSkillActivity openSkill(int row, int skill) throws Exception {
		GeneralActivity g = Robolectric.buildActivity(GeneralActivity.class).setup().get();
		g.findViewById(row).performClick();
		Intent started = shadowOf(g).getNextStartedActivity();
		assertEquals(skill, started.getIntExtra(GeneralActivity.SKILL_EXTRA_KEY, -1));
		return Robolectric.buildActivity(UpgradeSkillActivity.class, started).setup().get();
	}

	@Test
	public void upgradingASkillSpendsItsPointsAndRedraws() throws Exception {
		loadHero();
		UpgradeSkillActivity up = openSkill(R.id.relativelayout_heal, 2);
		assertEquals(up.getString(R.string.skill_level) + "2", text(up, R.id.textview_skill_level));
		up.findViewById(R.id.button_upgrade_skill).performClick();
		// Both must hold, since the request count alone can rise before the reply's dialog is up.
		waitFor(() -> requestsOf(223) > 0 && dialogShows(up.getString(R.string.add_points_successfully)));
		assertTrue(dialogTexts().contains(up.getString(R.string.add_points_successfully)));
		assertEquals(3, hero.skills[2]);
		clickDialog(RIGHT); // reloads the general and redraws
		// The label changes only after the reload, so the test waits for the trailing 3 first.
		waitFor(() -> text(up, R.id.textview_skill_level).endsWith("3"));
		assertEquals(up.getString(R.string.skill_level) + "3", text(up, R.id.textview_skill_level));
	}

	@Test
	public void tooFewSkillPointsShowTheMessage() throws Exception {
		// Set before loadHero so the hero is loaded with just this one point.
		hero.skillPoints = 1;
		loadHero();
		UpgradeSkillActivity up = openSkill(R.id.relativelayout_heal, 2); // costs 3
		up.findViewById(R.id.button_upgrade_skill).performClick();
		waitFor(() -> requestsOf(223) > 0 && dialogShows(up.getString(R.string.add_hero_point_error_insufficient_point)));
		assertTrue(dialogTexts().contains(up.getString(R.string.add_hero_point_error_insufficient_point)));
		// A refused upgrade leaves the skill at its starting level.
		assertEquals(2, hero.skills[2]);
	}
}
