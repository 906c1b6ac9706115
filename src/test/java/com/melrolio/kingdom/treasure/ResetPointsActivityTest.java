/*
 * Tests the reset screen for attributes and skills. A reset asks for confirmation, then sends a
 * 224 request and reports the server's answer. A client balance that is too small stops the reset
 * before any request goes out. Coins and points are read from the server's city record and the
 * hero object.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.general.ResetPointsActivity;
import com.melrolio.kingdom.protocol.GameState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ResetPointsActivityTest extends HeroTestBase {

	@Test
	public void resetAttributesFromTheGeneralScreenGivesThePointsBack() throws Exception {
		loadHero();
		GeneralActivity g = Robolectric.buildActivity(GeneralActivity.class).setup().get();
		g.findViewById(R.id.button_reset_point).performClick();
		Intent started = shadowOf(g).getNextStartedActivity();
		assertEquals(ResetPointsActivity.class.getName(), started.getComponent().getClassName());
		ResetPointsActivity reset = Robolectric.buildActivity(ResetPointsActivity.class, started).setup().get();
		// Read after the screen opens, so the checks cover only the reset: coins fall by 20 and
		// the points grow.
		int coins = server.city.coins, points = hero.attributePoints;
		reset.findViewById(R.id.button_reset_attribute).performClick();
		clickDialog(LEFT); // the confirm with the coin balance
		// Waits for the 224 request and for the result dialog to show.
		waitFor(() -> requestsOf(224) > 0 && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(dialogTexts().contains(reset.getString(R.string.reset_points_successfully)));
		assertEquals(coins - 20, server.city.coins);
		// Attack comes back to 20.
		assertEquals(20, hero.attributes[0]);
		assertTrue(hero.attributePoints > points);
		// Closing the result dialog finishes the screen with RESULT_OK.
		clickDialog(RIGHT);
		assertTrue(reset.isFinishing());
		assertEquals(Activity.RESULT_OK, resultOf(reset));
	}

	@Test
	public void resetSkillsWithTooFewCoinsOnTheServerShowsItsMessage() throws Exception {
		loadHero();
		// Only the server's balance drops to 10 while the client's copy stays as loaded, so the
		// request still goes out and the refusal arrives in the reply.
		server.city.coins = 10;
		ResetPointsActivity reset = Robolectric.buildActivity(ResetPointsActivity.class).setup().get();
		reset.findViewById(R.id.button_reset_skill).performClick();
		clickDialog(LEFT);
		waitFor(() -> requestsOf(224) > 0 && dialogShows(reset.getString(R.string.shorten_time_error_insufficient_coins)));
		assertTrue(dialogTexts().contains(reset.getString(R.string.shorten_time_error_insufficient_coins)));
		// The skill stays at 1 and the screen stays open.
		assertEquals(1, hero.skills[0]);
		assertTrue(!reset.isFinishing());
	}

	@Test
	public void belowTwentyCoinsTheResetIsOnlyExplained() throws Exception {
		loadHero();
		// Here the client's own balance is set to 5, under the 20 a reset costs. The click then
		// only explains, RIGHT closes that dialog, and no 224 is sent.
		GameState.getCityList().coins = 5;
		ResetPointsActivity reset = Robolectric.buildActivity(ResetPointsActivity.class).setup().get();
		reset.findViewById(R.id.button_reset_attribute).performClick();
		clickDialog(RIGHT);
		settle();
		assertEquals(0, requestsOf(224));
	}
}
