package com.melrolio.kingdom.building;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.views.TemplateDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** Logs in and opens the city; the building screens open from its picture's hotspots. */
public abstract class BuildingTestBase extends ServerTestBase {
	protected CityActivity city;

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		// Each test has a new server, so the account is made before every login.
		LoginUtil.loginManually("anna", "secret", 0);
	}

	/** Taps the city picture at (x, y) and returns the screen the tap starts. */
	protected Intent tap(int x, int y) throws Exception {
		// The city is opened once per test and reused for later taps.
		if (city == null)
			city = openCity();
		tapCity(city, x, y);
		// The started screen is not built by itself; the intent is returned so the caller can
		// build it.
		return nextStarted(city);
	}

	/** Taps a hotspot, checks the screen it starts and opens it. */
	protected <T extends Activity> T open(int x, int y, Class<T> screen) throws Exception {
		Intent intent = tap(x, y);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Checks that the activity started the given screen and opens it. */
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
		Intent intent = nextStarted(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets tasks and the main looper run for about half a second, for checks that nothing happens. */
	protected static void settle() throws InterruptedException {
		// The lambda needs a counter it can change, hence the one-element array; the condition
		// turns true on the 26th check.
		int[] rounds = { 0 };
		waitFor(() -> ++rounds[0] > 25);
	}


	/** Closes the message dialog with its button, which runs the screen's listener. */
	protected static void close(Dialog d) {
		d.findViewById(R.id.dialog_template_button_right).performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void clickLeft(Activity a) {
		a.findViewById(R.id.activity_template_button_left).performClick();
	}
}
