/*
 * Checks the enhance screen for treasure 31. The screen shows the current level, the stones needed
 * and the success chance, and asks for confirmation with the stone count. It then sends a 256
 * request and updates its labels from the reply. The table and the general load first so the
 * labels have data.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.treasure.TreasureEnhanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TreasureEnhanceActivityTest extends HeroTestBase {

	@Before
	public void loadTheTable() throws Exception {
		loadTable();
		loadHero();
	}

	private TreasureEnhanceActivity enhance(int id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TreasureEnhanceActivity.class);
		i.putExtra("treasure_id", id);
		return Robolectric.buildActivity(TreasureEnhanceActivity.class, i).setup().get();
	}

	@Test
	public void enhancingMovesTheSwordToTheNextLevel() throws Exception {
		TreasureEnhanceActivity e = enhance(31);
		// At level 0 an enhance needs 4 stones at a 100 percent chance.
		assertEquals(String.format(e.getString(R.string.treasure_enhance_current_level), 0), text(e, R.id.labelCurrentLevel));
		assertEquals(String.format(e.getString(R.string.treasure_enhance_required_stone), 4), text(e, R.id.labelRequiedStone));
		assertEquals(String.format(e.getString(R.string.treasure_enhance_probability), 100), text(e, R.id.labelSuccessRatio));
		e.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(String.format(e.getString(R.string.treasure_enhance_treasure_confirm_continue_0), 4)));
		clickDialog(LEFT);
		// Waits for the 256 request and the success dialog.
		waitFor(() -> requestsOf(256) > 0 && dialogShows(e.getString(R.string.enhance_treasure_result_successfully)));
		clickDialog(RIGHT);
		// After success the screen shows level 1, with 5 stones needed for the next step.
		assertEquals(String.format(e.getString(R.string.treasure_enhance_current_level), 1), text(e, R.id.labelCurrentLevel));
		assertEquals(String.format(e.getString(R.string.treasure_enhance_required_stone), 5), text(e, R.id.labelRequiedStone));
		// The bag now holds one of 310001, and 6 of treasure 96 remain after the 4 stones were
		// spent, so 10 were held before.
		assertEquals(1, hero.count(310001));
		assertEquals(6, hero.count(96));
	}

	@Test
	public void tooFewStonesShowTheMessageAndKeepTheLevel() throws Exception {
		// Taking 8 of the 10 leaves 2, under the 4 needed, and the reply to the 256 request brings
		// the not-enough-stone message.
		hero.take(96, 8);
		TreasureEnhanceActivity e = enhance(31);
		e.findViewById(R.id.activity_template_button_left).performClick();
		clickDialog(LEFT);
		waitFor(() -> requestsOf(256) > 0 && dialogShows(e.getString(R.string.enhance_treasure_result_not_enough_stone)));
		assertTrue(dialogShows(e.getString(R.string.enhance_treasure_result_not_enough_stone)));
		clickDialog(RIGHT);
		// The level label stays at 0.
		assertEquals(String.format(e.getString(R.string.treasure_enhance_current_level), 0), text(e, R.id.labelCurrentLevel));
	}
}
