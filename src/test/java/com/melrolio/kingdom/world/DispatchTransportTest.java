/*
 * Checks the city dispatch and transport pickers on their own: their quantity fields, sliders, max
 * buttons and the quantities they return in the result intent. The before step fills the current
 * city in GameState, which the transport screen reads for its limits and its carrying capacity.
 * The dispatch screen's troop counts are instead checked against the stub server's city, which the
 * kingdom reply loads. Each picker is built with Robolectric directly, so the tests read its
 * finishing state, result code and extras straight from its shadow.
 */
package com.melrolio.kingdom.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The troop and resource pickers that the map and the city lists open. */
public class DispatchTransportTest extends WorldTestBase {

	@Before
	public void cityHoldings() {
		CityDetailUnit city = GameState.getCurrentCity();
		city.troops = 300; // the transport's wood, stone, iron and food limits
		city.workers = 300;
		city.gold = 300;
		city.tax = 300;
		city.taxRate = 5; // 5 x 160 = 800 to carry
	}

	private static CitiesDispatchActivity dispatch(int type) {
		// The intent names the dispatch screen explicitly and carries activity_type, which picks
		// the variant; type 3 gets the attack title, as the refusal test checks.
		Intent i = new Intent().setClassName("com.melrolio.kingdom.activity", CitiesDispatchActivity.class.getName());
		return Robolectric.buildActivity(CitiesDispatchActivity.class, i.putExtra("activity_type", type)).setup().get();
	}

	@Test
	public void dispatchFieldsSlidersAndMaxFollowEachOther() throws Exception {
		CitiesDispatchActivity d = dispatch(0);
		// The start city's troops, from the kingdom reply (202).
		int[] troops = server.city.troops;
		assertEquals(String.valueOf(troops[0]), text(d, R.id.textview_infantry));
		assertEquals(String.valueOf(troops[1]), text(d, R.id.textview_cavalry));
		SeekBar infantry = d.findViewById(R.id.seekbar_infantry_quantity);
		((EditText) d.findViewById(R.id.edittext_infantry_quantity)).setText("7");
		// Typing moves the slider to the same number.
		assertEquals(7, infantry.getProgress());
		((EditText) d.findViewById(R.id.edittext_infantry_quantity)).setText("9999");
		// A number above the city's infantry is cut down to that count.
		assertEquals(troops[0], infantry.getProgress());
		// A drag writes the field.
		infantry.setProgress(3);
		// setProgress alone tells the listener fromUser is false, so the listener is called again
		// with true, as a drag would.
		shadowOf(infantry).getOnSeekBarChangeListener().onProgressChanged(infantry, 3, true);
		assertEquals("3", text(d, R.id.edittext_infantry_quantity));
		d.findViewById(R.id.button_cavalry_max).performClick();
		assertEquals(String.valueOf(troops[1]), text(d, R.id.edittext_cavalry_quantity));
		clickOk(d);
		assertTrue(d.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		Intent result = shadowOf(d).getResultIntent();
		// The untouched archer field comes back as 0, not the -1 default, so its extra is written
		// even when empty.
		assertEquals(3, result.getIntExtra("infantry_quantity", -1));
		assertEquals(troops[1], result.getIntExtra("cavalry_quantity", -1));
		assertEquals(0, result.getIntExtra("archer_quantity", -1));
	}

	@Test
	public void dispatchWithNoTroopsIsRefused() throws Exception {
		// Nothing is entered, so every quantity is zero; OK is refused with the reinforce error
		// and the screen stays open.
		CitiesDispatchActivity d = dispatch(3);
		assertEquals(d.getString(R.string.dispatch_activity_attack), text(d, R.id.activity_template_title_bar));
		clickOk(d);
		assertTrue(dialogShows(d.getString(R.string.alliance_mine_activity_reinforce_error)));
		assertFalse(d.isFinishing());
		d.findViewById(R.id.activity_template_button_right).performClick();
		// The right button leaves with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(d).getResultCode());
	}

	@Test
	public void transportStopsAtTheCarryingCapacity() throws Exception {
		CitiesTransportActivity t = Robolectric.buildActivity(CitiesTransportActivity.class).setup().get();
		// The summary shows the tax rate of 5 set before each test.
		assertTrue(text(t, R.id.textview_summary).contains("5"));
		assertEquals("300", text(t, R.id.textview_wood));
		t.findViewById(R.id.button_wood_max).performClick();
		t.findViewById(R.id.button_stone_max).performClick();
		// 300 wood + 300 stone = 600, within the 800, so OK stays enabled.
		assertTrue(t.findViewById(R.id.activity_template_button_left).isEnabled());
		t.findViewById(R.id.button_iron_max).performClick(); // 900 > 800
		assertFalse(t.findViewById(R.id.activity_template_button_left).isEnabled());
		((EditText) t.findViewById(R.id.edittext_iron_quantity)).setText("100"); // typed: 700 of 800
		assertTrue(t.findViewById(R.id.activity_template_button_left).isEnabled());
		t.findViewById(R.id.button_food_max).performClick();
		// 300 + 300 + 100 + 300 food = 1000, above 800.
		assertFalse(t.findViewById(R.id.activity_template_button_left).isEnabled());
		((EditText) t.findViewById(R.id.edittext_food_quantity)).setText("0");
		// Food at 0 brings the load back to 700.
		assertTrue(t.findViewById(R.id.activity_template_button_left).isEnabled());
		clickOk(t);
		Intent result = shadowOf(t).getResultIntent();
		// The extras carry the final field values, with food under cropExtra.
		assertEquals(300, result.getIntExtra(CitiesTransportActivity.woodExtra, -1));
		assertEquals(300, result.getIntExtra(CitiesTransportActivity.stoneExtra, -1));
		assertEquals(100, result.getIntExtra(CitiesTransportActivity.ironExtra, -1));
		assertEquals(0, result.getIntExtra(CitiesTransportActivity.cropExtra, -1));
	}
}
