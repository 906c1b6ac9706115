/*
 * Drives the barracks screen, opened from the city hotspot at (168, 210), on the login and test
 * server the base class sets up. It checks the totals and queue texts built from the troop-table
 * reply, follows the infantry and archer buttons into the training screen, and reads the arguments
 * that request 205 carries. Replies land in the background, so each check on views or server
 * counts comes after waitFor or settle.
 */
package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The barracks: troop totals and the four training queues from the troop table (206); training (205). */
public class BarracksTest extends BuildingTestBase {

	/**
	 * Waiting for the first 206 request only shows it was sent; settle then lets its reply fill
	 * the views before any text is read.
	 */
	private BarracksActivity openBarracks() throws Exception {
		BarracksActivity b = open(168, 210, BarracksActivity.class);
		waitFor(() -> requestsOf(206) > 0);
		settle();
		return b;
	}

	@Test
	public void barracksShowsTotalsAndTrainingQueues() throws Exception {
		// The task is queued before the screen opens. Its first value forms the id "task52"
		// checked below, and its third, 7, is the count the cavalry queue text shows.
		server.city.tasks.add(new int[] { 52, 300, 7 });
		BarracksActivity b = openBarracks();
		// Exactly one 206 request: opening the screen fetches the troop table once.
		assertEquals(1, requestsOf(206));
		assertEquals(b.getString(R.string.barracks_txt_total) + server.city.troops[0], text(b, R.id.textview_solider_total));
		// level(5) uses the same number the barracks upgrade sends as its third argument in
		// DepotScreensTest.
		assertEquals(b.getString(R.string.barracks_txt_current_level) + server.city.level(5), text(b, R.id.textview_barracks_level));
		// The cavalry queue runs: its count and time left, and a speed-up button; the others train.
		assertTrue(text(b, R.id.textview_horses_train_status), text(b, R.id.textview_horses_train_status).startsWith(b.getString(R.string.barracks_txt_traning) + "7, "));
		assertEquals(b.getString(R.string.resource_speedup), text(b, R.id.button_train_speedup_horses));
		assertEquals(b.getString(R.string.train), text(b, R.id.button_train_speedup_soliders));
		// Only a running queue's button leads to the speed-up screen, and its TaskID extra is
		// "task" followed by the task's first value.
		b.findViewById(R.id.button_train_speedup_horses).performClick();
		Intent speedUp = nextStarted(b);
		assertEquals(SpeedUpTaskActivity.class.getName(), speedUp.getComponent().getClassName());
		assertEquals("task52", speedUp.getStringExtra("TaskID"));
	}

	@Test
	public void trainingIsSentAndItsQueueShown() throws Exception {
		BarracksActivity b = openBarracks();
		// The infantry queue is idle, so its button reads train and opens TrainActivity rather
		// than the speed-up.
		b.findViewById(R.id.button_train_speedup_soliders).performClick();
		Intent intent = nextStarted(b);
		assertEquals(TrainActivity.class.getName(), intent.getComponent().getClassName());
		// The training screen is built from the captured intent, so its extras are exactly what
		// the barracks sent.
		TrainActivity t = Robolectric.buildActivity(TrainActivity.class, intent).setup().get();
		// The troop table's infantry costs; the city's stock (wood 500 / 50) caps the quantity at 10.
		assertEquals(" 50", text(t, R.id.TextViewWood));
		assertEquals(t.getString(R.string.crop_consumption) + 2, text(t, R.id.TextViewCropConsumption));
		assertEquals(t.getString(R.string.max) + " 10", text(t, R.id.textview_max_train));
		((EditText) t.findViewById(R.id.edittext_trainquantity)).setText("3");
		// Sends 3 of the 10 allowed. The third argument of 205 is 51 here, and the archer test
		// sends 53 in the same place.
		clickLeft(t);
		assertEquals(t.getString(R.string.military_util_train_succeffully), textOf(shownDialog()));
		assertEquals(Arrays.asList("10", "20", "51", "3"), lastArgs(205).subList(0, 4));
		close(shownDialog());
		// Closing the success dialog finishes the training screen with RESULT_OK, and the barracks
		// needs that result to reload.
		assertTrue(t.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		// Robolectric delivers the result only when told to. The barracks then reloads its queue,
		// and the infantry button turns to speed-up.
		shadowOf(b).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> text(b, R.id.button_train_speedup_soliders).equals(b.getString(R.string.resource_speedup)));
		assertTrue(text(b, R.id.textview_soliders_train_status).startsWith(b.getString(R.string.barracks_txt_traning) + "3, "));
		// The kingdom reload brings the trained troops into the total.
		assertEquals(103, server.city.troops[0]);
		waitFor(() -> text(b, R.id.textview_solider_total).endsWith("103"));
		assertEquals(b.getString(R.string.barracks_txt_total) + 103, text(b, R.id.textview_solider_total));
	}

	@Test
	public void aQuantityAboveTheStockIsCappedAndAnEmptyOneSendsNothing() throws Exception {
		BarracksActivity b = openBarracks();
		b.findViewById(R.id.button_train_speedup_archers).performClick();
		// follow also checks that the archer queue opened TrainActivity.
		TrainActivity t = follow(b, TrainActivity.class);
		// With the quantity field still empty, the click must send nothing. settle gives any stray
		// request time to appear before zero is counted.
		clickLeft(t);
		settle();
		assertEquals(0, requestsOf(205));
		// Iron 300 / 100 allows 3 archers.
		((EditText) t.findViewById(R.id.edittext_trainquantity)).setText("50");
		// Asking for 50 goes past the stock, so the request carries the cap, 3.
		clickLeft(t);
		// Waiting for the dialog makes sure the 205 reply has arrived before lastArgs is read.
		shownDialog();
		assertEquals(Arrays.asList("10", "20", "53", "3"), lastArgs(205).subList(0, 4));
	}
}
