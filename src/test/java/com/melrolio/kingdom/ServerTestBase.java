package com.melrolio.kingdom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.stub.GameServer;
import com.melrolio.kingdom.views.TemplateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs each test with the stand-in game server on this machine and the client pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestBase.DeviceKingdom.class)
public abstract class ServerTestBase {
	protected GameServer server;

	/** The application on a device that has its id when the application starts. */
	public static class DeviceKingdom extends Kingdom {
		@Override
		public void onCreate() {
			// Set before super.onCreate, so the device id is already there when the application
			// starts.
			shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-1");
			super.onCreate();
		}
	}

	@Before
	public void startServer() throws Exception {
		// Frames run only as the clock moves, so the city's endless animations can't keep an idle
		// looper busy.
		ShadowChoreographer.setPaused(true);
		// Port 0 lets the system pick a free port; url() carries the chosen one.
		server = GameServer.start(0);
		// Set for every test, so each one talks to its own freshly started server.
		System.setProperty("kingdom.server", server.url());
		Application app = RuntimeEnvironment.getApplication();
		// READ_PHONE_STATE is granted, since reading the device id needs it.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopServer() {
		// Stopped after every test, so no server outlives its test.
		server.stop();
	}

	/** Lets background tasks and the main looper run until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round moves the clock one frame on.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			// Each round moves the main looper 20 ms of virtual time and sleeps 20 ms of real
			// time, so background threads progress too. 500 rounds give 10 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// One last idle runs even on timeout. waitFor never fails by itself, so callers must
		// assert afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	protected static Intent nextStarted(Activity activity) throws InterruptedException {
		// Peek first, so the intent is consumed only once it exists.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// Only visible TextViews with text count; Buttons are TextViews, so button labels are
		// included.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}

	/** The texts of the newest dialog that shows text (the loading overlay shows none), or an empty list. */
	protected static List<String> dialogTexts() throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& !texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
		Dialog d = ShadowDialog.getLatestDialog();
		// On timeout this may return the texts of an empty dialog, or an empty list.
		return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView());
	}

	/** The newest message dialog on screen (not the progress overlay). */
	protected static TemplateDialog shownDialog() throws InterruptedException {
		waitFor(() -> latestMessageDialog() != null);
		return latestMessageDialog();
	}

	protected static TemplateDialog latestMessageDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches newest first and skips dialogs already dismissed.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof TemplateDialog && shown.get(i).isShowing())
				return (TemplateDialog) shown.get(i);
		return null;
	}

	protected static String textOf(Dialog d) {
		// Throws NullPointerException when the dialog has no message text view.
		return ((TextView) d.findViewById(R.id.dialog_message_text)).getText().toString();
	}

	/** Opens the city screen and waits until it shows its city (203), tasks (248) and resources. */
	protected CityActivity openCity() throws Exception {
		return openCity(Robolectric.buildActivity(CityActivity.class));
	}

	protected CityActivity openCity(ActivityController<CityActivity> controller) throws Exception {
		CityActivity city = controller.setup().get();
		// The filled wood figure marks that resources have been drawn, not only requested.
		waitFor(() -> requestsOf(203) > 0 && requestsOf(248) > 0 && ((TextView) city.findViewById(R.id.city_wood)).getText().length() > 0);
		return city;
	}

	/** Taps the city picture at (x, y) of the picture through the window, as a finger does. */
	protected static void tapCity(CityActivity city, int x, int y) {
		int[] at = new int[2];
		city.findViewById(R.id.city_bg).getLocationInWindow(at);
		// Down and up use the same point, so the screen sees a tap, not a drag.
		city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
	}

	/** The newest request of a command, as the stand-in decoded it (command, time, token, arguments). */
	protected List<String> lastRequest(int cmd) {
		// requests is read under the server's lock; the server must append under the same lock.
		synchronized (server) {
			for (int i = server.requests.size() - 1; i >= 0; i--)
				if (server.requests.get(i).get(0).equals(String.valueOf(cmd)))
					return server.requests.get(i);
		}
		return null;
	}

	/** The arguments of the newest request of a command, without the blank lines that end it. */
	protected List<String> lastArgs(int cmd) {
		List<String> r = lastRequest(cmd);
		if (r == null)
			return null;
		// Index 3 skips the command, time and token.
		List<String> args = new ArrayList<>(r.subList(3, r.size()));
		// A genuinely empty last argument is dropped too.
		while (!args.isEmpty() && args.get(args.size() - 1).isEmpty())
			args.remove(args.size() - 1);
		return args;
	}

	protected int requestsOf(int cmd) {
		synchronized (server) {
			int n = 0;
			for (List<String> r : server.requests)
				if (r.get(0).equals(String.valueOf(cmd)))
					n++;
			return n;
		}
	}
}
