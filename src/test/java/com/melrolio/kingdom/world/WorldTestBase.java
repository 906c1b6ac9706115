package com.melrolio.kingdom.world;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Logs in and loads the kingdom (202) the way the city screen does, before each world test. */
public abstract class WorldTestBase extends ServerTestBase {

	/**
	 * Runs before each test. The account is added first, since the login uses it, and then city 0
	 * is made current.
	 */
	@Before
	public void logInAndLoadKingdom() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		GameState.setCurrentCityIndex(0);
		GameState.getTaskQueue();
	}

	/**
	 * Values become strings, so args(12, 34) equals an argument list holding "12" and "34".
	 */
	protected static List<String> args(Object... values) {
		List<String> out = new ArrayList<>();
		for (Object v : values)
			out.add(String.valueOf(v));
		return out;
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until the newest dialog shows the text; false if it never does. */
	protected static boolean dialogShows(String text) throws InterruptedException {
		BooleanSupplier shows = () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
		};
		waitFor(shows);
		// Checked once more after the wait, so the returned value, not the wait, tells whether the
		// text appeared.
		return shows.getAsBoolean();
	}

	/** Clicks the left (OK) or right (close) button of the newest dialog. */
	protected static void clickDialog(boolean left) throws InterruptedException {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(left ? R.id.dialog_template_button_left : R.id.dialog_template_button_right).performClick();
		waitFor(() -> true);
	}

	/** The template screens' left (OK) button. */
	protected static void clickOk(Activity a) {
		a.findViewById(R.id.activity_template_button_left).performClick();
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Runs the screen that the parent started for a result, as the program would. */
	protected static <T extends Activity> T child(Activity parent, Class<T> type) {
		// peek leaves the started intent queued, so giveBack can still take it.
		Intent started = shadowOf(parent).peekNextStartedActivityForResult().intent;
		// Fails at once if the parent started some other screen.
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	/** Hands the child's result back to the parent that started it. */
	protected static void giveBack(Activity parent, Activity child) throws InterruptedException {
		// Takes the intent off the queue, so each started screen can be given back only once.
		Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		waitFor(() -> true);
	}
}
