/*
 * Drives the treasure details screen directly with an intent. It covers equip, take-off, opening a
 * silver box, selling to the NPC with its quantity checks, and the links to enhance and the
 * market. Each server action is checked three ways: the request code reaching the server, the
 * result dialog's text, and the hero's bag, equipment and coins afterward. The table and the
 * general load before each test so that names and counts are in place.
 */
package com.melrolio.kingdom.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.treasure.TreasureEnhanceActivity;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;
import com.melrolio.kingdom.protocol.TreasureData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TreasureDetailsActivityTest extends HeroTestBase {

	@Before
	public void loadTheTable() throws Exception {
		loadTable();
		loadHero();
	}

	private TreausureDetailsActivity details(int id, boolean takeoff) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TreausureDetailsActivity.class);
		i.putExtra("treasure_id", id);
		// The quantity extra comes from the hero's own count, so the screen starts with what the
		// bag really holds.
		i.putExtra("treasure_quantity", hero.count(id));
		i.putExtra("treasure_takeoff", takeoff);
		return Robolectric.buildActivity(TreausureDetailsActivity.class, i).setup().get();
	}

	/** Waits for the reply's dialog, checks its text, and closes it. */
	private void replyShows(int cmd, String text) throws Exception {
		// The request code shows which command was sent, and the dialog text shows how the reply
		// was taken.
		waitFor(() -> requestsOf(cmd) > 0 && dialogShows(text));
		assertTrue(dialogShows(text));
		clickDialog(RIGHT);
	}

	@Test
	public void equipPutsTheSwordOnTheGeneral() throws Exception {
		TreausureDetailsActivity d = details(31, false);
		d.findViewById(R.id.button_equip).performClick();
		replyShows(225, d.getString(R.string.treasure_equip_succesfully));
		// Equipping puts treasure 31 into slot 1 and leaves 1 of the 2 in the bag.
		assertEquals(31, hero.equipped[1]);
		assertEquals(1, hero.count(31));
		assertEquals(Activity.RESULT_OK, resultOf(d));
		assertTrue(d.isFinishing());
	}

	@Test
	public void takeoffModeTakesTheArmorOff() throws Exception {
		TreausureDetailsActivity d = details(16, true);
		// In take-off mode the list button is gone, and the left button takes treasure 16 out of
		// slot 0 and back into the bag.
		assertEquals(View.GONE, d.findViewById(R.id.button_list).getVisibility());
		d.findViewById(R.id.activity_template_button_left).performClick();
		replyShows(225, d.getString(R.string.general_activity_take_off_successfully));
		assertEquals(0, hero.equipped[0]);
		assertEquals(1, hero.count(16));
		assertEquals(Activity.RESULT_OK, resultOf(d));
	}

	@Test
	public void aSilverBoxAsksFirstThenOpens() throws Exception {
		TreausureDetailsActivity d = details(97, false);
		int coins = server.city.coins;
		d.findViewById(R.id.button_open_chest).performClick();
		// The confirm names the 5-coin price before anything is sent.
		assertTrue(dialogShows(String.format(d.getString(R.string.treasure_open_silver_box_confirm), 5)));
		clickDialog(LEFT);
		// The reply's dialog names level 1 and treasure 46's name as read from the table.
		replyShows(238, String.format(d.getString(R.string.open_box_successful_level), 1, TreasureData.getTreasureName(46)));
		assertEquals(1, hero.count(46));
		assertEquals(0, hero.count(97));
		// Box 97 is used up, one of 46 is gained, and coins are down by the 5 shown.
		assertEquals(coins - 5, server.city.coins);
		assertEquals(Activity.RESULT_OK, resultOf(d));
	}

	@Test
	public void sellToTheNpcTakesTheNumberTyped() throws Exception {
		TreausureDetailsActivity d = details(1, false);
		d.findViewById(R.id.button_sell_to_npc).performClick();
		EditText number = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit);
		// The number box starts at the held count, 3.
		assertEquals("3", number.getText().toString());
		number.setText("2");
		clickDialog(LEFT);
		// The success text ends with the number sold; 3 − 2 leaves 1.
		replyShows(228, d.getString(R.string.treasure_sell_successfully) + 2);
		assertEquals(1, hero.count(1));
	}

	@Test
	public void aZeroOrTooLargeNumberIsRefused() throws Exception {
		// 0, and 9 (more than the 3 held), both go out as 228 requests and come back with the
		// quantity error.
		for (String typed : new String[] { "0", "9" }) {
			TreausureDetailsActivity d = details(1, false);
			// Read each round, so the second wait needs a new request.
			int before = requestsOf(228);
			d.findViewById(R.id.button_sell_to_npc).performClick();
			((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit)).setText(typed);
			clickDialog(LEFT);
			waitFor(() -> requestsOf(228) > before && dialogShows(d.getString(R.string.treasure_sell_error_quantity)));
			assertTrue(dialogShows(d.getString(R.string.treasure_sell_error_quantity)));
			clickDialog(RIGHT);
			// After each refusal the bag still holds all 3.
			assertEquals(3, hero.count(1));
		}
	}

	@Test
	public void enhanceAndDealOpenTheirScreens() throws Exception {
		TreausureDetailsActivity d = details(31, false);
		d.findViewById(R.id.button_enhance).performClick();
		Intent enhance = shadowOf(d).getNextStartedActivity();
		assertEquals(TreasureEnhanceActivity.class.getName(), enhance.getComponent().getClassName());
		assertEquals(31, enhance.getIntExtra("treasure_id", -1));
		d.findViewById(R.id.button_deal).performClick();
		// Deal opens the market and finishes the details screen.
		assertEquals(MarketActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertTrue(d.isFinishing());
	}
}
