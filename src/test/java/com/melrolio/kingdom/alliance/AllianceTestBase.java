package com.melrolio.kingdom.alliance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.stub.AllianceAnswers;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Logs anna in and loads her kingdom (202) before each alliance test; child activities may start. */
public abstract class AllianceTestBase extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		GameState.getTaskQueue();
		// An ActivityGroup's child launch asks the (absent) system context whether the intent is an
		// SDK sandbox activity; with that platform flag off, Robolectric launches it as a device does.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	/**
	 * Holds every controller from start, in start order, so each can be torn down after the test.
	 * Screens built directly with Robolectric.buildActivity are not in this list.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	/** Starts a screen that is stopped after the test (the alliance screen's clock runs until then). */
	protected <T extends Activity> ActivityController<T> start(Class<T> screen) {
		// setup() takes the screen through create, start and resume, so its views exist before the
		// test clicks them.
		ActivityController<T> c = Robolectric.buildActivity(screen).setup();
		started.add(c);
		return c;
	}

	@After
	public void restoreFlags() throws InterruptedException {
		// Screens go through pause, stop and destroy before the loads are awaited. The flags are
		// restored last, after any child launch has happened.
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
		// Loads a screen started (a kingdom reload after a donation, say) end while the server is up.
		waitFor(() -> !GameState.isLoadingKingdomInfo && !GameState.isLoadingCityInfo && !GameState.isLoadingTaskInfo);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new FeatureFlagsImpl());
	}

	/**
	 * Makes anna a member of the alliance on the server, and loads its info (257) as the alliance
	 * screen does; the kingdom info then names the alliance.
	 */
	protected void joinAlliance(String alliance, int role) {
		AllianceAnswers.join(server, "anna", alliance, role);
		ServerRequests.fetchRanking();
	}

	/** Whether a dialog showing the text comes up (the progress overlay is a dialog too). */
	protected static boolean dialogShows(String text) throws InterruptedException {
		// Waits rather than checking once, because the dialog may come only after a server answer.
		// The newest dialog can be the progress overlay, so its text is checked as well.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		Dialog d = ShadowDialog.getLatestDialog();
		// Checked again after the wait, so the result describes the newest dialog as it is now.
		return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
	}

	/** Clicks the left (confirm) button of the newest dialog. */
	protected static void confirmDialog() throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.dialog_template_button_left).performClick();
	}

	/** Clicks the right (close) button of the newest dialog. */
	protected static void closeDialog() throws InterruptedException {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_template_button_right).performClick();
	}

	protected static boolean shown(View v) {
		// A view counts as shown only if it and every View above it are VISIBLE. The walk ends at
		// the first parent that is not a View.
		for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null)
			if (x.getVisibility() != View.VISIBLE)
				return false;
		return true;
	}
}
