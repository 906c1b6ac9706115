/*
 * Checks the alliance barracks screen and the training and speed-up screens it opens, with anna
 * leading Lions before each test. The barracks loads the troop table (206) and then the training
 * queue (258). It shows totals and one status line per troop kind. A kind in training gets a
 * speed-up button, as the cavalry does here, while an idle kind's button opens training. The
 * training and speed-up screens are built from the intents the barracks sends. Their requests are
 * checked through the fields from 3 on of the last request of each code.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceMilitaryActivity;
import com.melrolio.kingdom.activity.alliance.AllianceSpeedUpTaskActivity;
import com.melrolio.kingdom.activity.alliance.AllianceTrainActivity;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.views.KingdomToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The alliance barracks: troop totals and training queue, training and speed-up. */
public class MilitaryTest extends AllianceTestBase {

	@Before
	public void lions() {
		joinAlliance("Lions", 1);
	}


	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theBarracksShowTotalsAndQueueAndOpenTrainingAndSpeedUp() throws Exception {
		// Five cavalry are in training.
		ServerRequests.fetchRoute(2, 5);
		AllianceMilitaryActivity screen = Robolectric.buildActivity(AllianceMilitaryActivity.class).setup().get();
		// Waits until the queue has been requested and its status line written.
		waitFor(() -> requestsOf(258) == 1 && text(screen, R.id.textview_horses_train_status).length() > 0);
		// The troop table is synced first.
		assertEquals(1, requestsOf(206));
		String total = screen.getString(R.string.barracks_txt_total);
		assertEquals(total + "100", text(screen, R.id.textview_solider_total));
		assertEquals(total + "10", text(screen, R.id.textview_catapults_total));
		// The status gives the count in training, then a time beginning with 0:, whose rest
		// depends on the clock.
		assertTrue(text(screen, R.id.textview_horses_train_status).startsWith(screen.getString(R.string.barracks_txt_traning) + "5, 0:"));
		// Infantry has nothing in training, so its status line is empty.
		assertEquals("", text(screen, R.id.textview_soliders_train_status));
		KingdomToggleButton horses = (KingdomToggleButton) screen.findViewById(R.id.button_train_speedup_horses);
		assertTrue(horses.isSpeedup());

		screen.findViewById(R.id.button_train_speedup_soliders).performClick();
		Intent train = shadowOf(screen).getNextStartedActivity();
		assertEquals(AllianceTrainActivity.class.getName(), train.getComponent().getClassName());
		// The infantry button opens training with traintype 0.
		assertEquals(0, train.getIntExtra("traintype", -1));

		horses.performClick();
		Intent speedUp = shadowOf(screen).getNextStartedActivity();
		assertEquals(AllianceSpeedUpTaskActivity.class.getName(), speedUp.getComponent().getClassName());
		// The speed-up screen gets the queue task's id, which begins with train.
		assertTrue(speedUp.getStringExtra("TaskID").startsWith("train"));

		// A finished training reloads the alliance (257) and then the queue (258).
		shadowOf(screen).receiveResult(train, Activity.RESULT_OK, null);
		waitFor(() -> requestsOf(258) == 2);
		// Two 257 requests: the one from joinAlliance and the reload after training.
		assertEquals(2, requestsOf(257));
	}

	@Test
	public void trainingSendsTypeAndCount() throws Exception {
		// The extras give the cost of one unit, 10 of each resource and 1 person, and its time.
		Intent intent = new Intent().putExtra("traintype", 2).putExtra("wood", 10).putExtra("stone", 10).putExtra("iron", 10)
				.putExtra("crop", 10).putExtra("person", 1).putExtra("time", 60L);
		AllianceTrainActivity screen = Robolectric.buildActivity(AllianceTrainActivity.class, intent).setup().get();
		// The alliance holds 2000 food: 200 at 10 each.
		assertEquals(screen.getString(R.string.max) + " 200", text(screen, R.id.textview_max_train));
		((EditText) screen.findViewById(R.id.edittext_trainquantity)).setText("7");
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.military_util_train_succeffully)));
		// traintype 2 is sent as type 3, followed by the typed count of 7.
		assertEquals(List.of("3", "7"), lastRequest(263).subList(3, 5));
		closeDialog();
		// Closing the success dialog leaves RESULT_OK, the result the barracks answers by
		// reloading.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void speedUpSendsTheTaskAndTheChosenCoins() throws Exception {
		// Puts a training in the queue and loads the queue into the game state, so its first entry
		// has an action id the server knows.
		ServerRequests.fetchRoute(1, 3);
		ServerRequests.fetchStatus();
		String task = ((com.melrolio.kingdom.model.AllianceTrainQueueUnit) ServerRequests.getGameState().getAllianceTrainQueue().get(0)).getActionId();
		AllianceSpeedUpTaskActivity screen = Robolectric.buildActivity(AllianceSpeedUpTaskActivity.class,
				new Intent().putExtra("TaskID", task)).setup().get();
		((RadioButton) screen.findViewById(16777219)).setChecked(true);
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_speedup_activity_success)));
		// The speed-up request 269 sends the task id and then 3 for the radio button checked.
		assertEquals(List.of(task, "3"), lastRequest(269).subList(3, 5));
		closeDialog();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	@Test
	public void anUnknownTaskCannotBeSpedUp() throws Exception {
		// "gone" names no queued task, so the server rejects the speed-up with the invalid-id
		// message.
		AllianceSpeedUpTaskActivity screen = Robolectric.buildActivity(AllianceSpeedUpTaskActivity.class,
				new Intent().putExtra("TaskID", "gone")).setup().get();
		((RadioButton) screen.findViewById(16777217)).setChecked(true);
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_speedup_activity_invalid_action_id)));
	}
}
