/*
 * Speeds up a running warehouse upgrade through the speed-up screen, then checks what reaches the
 * server in request 247 and how the screen ends. A task is queued before each test opens the
 * warehouse, so its left button offers speed-up. Confirming sends the chosen coins, cancelling
 * finishes without a request, and a server refusal keeps the screen open.
 */
package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Speeding up a building's task with 1, 2, 5 or 10 coins (247). */
public class SpeedUpTest extends BuildingTestBase {

	@Before
	public void aWarehouseUpgradeRuns() {
		// Task 2 has 7200 seconds left. Its id "task2" and its drop to 3600 are checked below.
		server.city.tasks.add(new int[] { 2, 7200, 1 });
	}

	/** The speed-up screen as the warehouse's speed-up button opens it. */
	private SpeedUpTaskActivity openSpeedUp() throws Exception {
		WarehouseActivity w = open(78, 273, WarehouseActivity.class);
		assertEquals(w.getString(R.string.resource_speedup), text(w, R.id.activity_template_button_left));
		clickLeft(w);
		SpeedUpTaskActivity s = follow(w, SpeedUpTaskActivity.class);
		assertEquals("task2", s.getIntent().getStringExtra("TaskID"));
		// The account starts with 50 coins, which the coin tests below count from.
		assertTrue(text(s, R.id.textview_total_coin).startsWith("You have 50 "));
		return s;
	}

	@Test
	public void theChosenCoinsAreSentAndTheResultShown() throws Exception {
		SpeedUpTaskActivity s = openSpeedUp();
		((RadioGroup) s.findViewById(R.id.CoinSelectGroup)).check(268435458);
		clickLeft(s);
		assertEquals(s.getString(R.string.shorten_time_successfully), textOf(shownDialog()));
		assertEquals(Arrays.asList("task2", "2"), lastArgs(247).subList(0, 2));
		// Spending 2 coins takes the balance from 50 to 48 and cuts the 7200-second task to 3600.
		assertEquals(48, server.city.coins);
		assertEquals(3600, server.city.tasks.get(0)[1]);
		close(shownDialog());
		assertTrue(s.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
	}

	@Test
	public void cancelSendsNothing() throws Exception {
		SpeedUpTaskActivity s = openSpeedUp();
		((RadioGroup) s.findViewById(R.id.CoinSelectGroup)).check(268435457);
		// The right button cancels: the screen finishes with RESULT_CANCELED, and after settle no
		// 247 has been sent.
		s.findViewById(R.id.activity_template_button_right).performClick();
		assertTrue(s.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
		settle();
		assertEquals(0, requestsOf(247));
	}

	@Test
	public void tooFewCoinsShowTheServersRefusal() throws Exception {
		SpeedUpTaskActivity s = openSpeedUp();
		// The balance drops after the screen has shown 50, so only the server knows it is short.
		server.city.coins = 5;
		((RadioGroup) s.findViewById(R.id.CoinSelectGroup)).check(268435472);
		clickLeft(s);
		assertEquals(s.getString(R.string.shorten_time_error_insufficient_coins), textOf(shownDialog()));
		close(shownDialog());
		// A refusal leaves the screen open and the task still in the queue.
		assertFalse(s.isFinishing());
		assertEquals(1, server.city.tasks.size());
	}
}
