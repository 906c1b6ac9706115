package com.melrolio.kingdom.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.protocol.LoginUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Logs in and opens the market the way the player does: from the city picture's market. */
public abstract class MarketTestBase extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		// The account must exist on the server before the manual login, which runs with it
		// straight away.
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	/** Opens the city, taps the market on its picture and opens the screen that starts. */
	protected MarketActivity openMarket() throws Exception {
		CityActivity city = openCity();
		// 250, 160 is where the market sits on the city picture.
		tapCity(city, 250, 160);
		return startNext(MarketActivity.class);
	}

	/**
	 * Robolectric's TabHost keeps a tab screen's tabs but starts none of their screens; this starts
	 * the screen of one tab as the TabHost does, from the tab's intent, with the tab screen as parent.
	 */
	protected static <T extends Activity> T openTab(TabActivity host, String tag) throws Exception {
		TabHost.TabSpec spec = shadowOf(host.getTabHost()).getSpecByTag(tag);
		Intent content = shadowOf(spec).getContentAsIntent();
		@SuppressWarnings("unchecked")
		Class<T> screen = (Class<T>) Class.forName(content.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, content);
		// The parent is set before setup, so the screen already has it during its creation.
		shadowOf(controller.get()).setParent(host);
		return controller.setup().get();
	}

	/** Opens the screen that the last user action asked for, checking which one it is. */
	protected static <T extends Activity> T startNext(Class<T> screen) {
		// Each call takes the oldest started intent still waiting. If nothing was started, the
		// component lookup fails.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits until the screen's request is answered and the list has rows laid out, and returns it. */
	protected static ListView list(Activity screen, int id, int rows) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(id);
		// The wait needs the overlay gone, at least rows items in the adapter, and at least one
		// laid-out child. Math.min lets a wait for 0 rows end with no children at all.
		waitFor(() -> !((KingdomActivty) screen).getProgressOverlay().isShowing() && list.getAdapter().getCount() >= rows
				&& list.getChildCount() >= Math.min(rows, 1));
		return list;
	}

	/** The texts of one row of a list. */
	protected static List<String> row(ListView list, int position) {
		// getChildAt counts from the first visible row. A row scrolled out of view gives null.
		return texts(list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	/** Lets tasks and the looper run for half a second, to check that nothing follows. */
	protected static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 500;
		// The polling itself is what lets tasks and the looper run until the half second has
		// passed.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Waits until the newest dialog shows the text; whether it does. */
	protected static boolean dialogShows(String text) throws InterruptedException {
		waitFor(() -> latestTexts().contains(text));
		// Whatever ends the wait, the answer comes from a fresh look at the newest dialog.
		return latestTexts().contains(text);
	}

	private static List<String> latestTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A missing dialog, or one already closed, counts as showing no text.
		return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
	}

	/** Clicks a button of the newest dialog (left or right). */
	protected static void clickDialog(int buttonId) throws InterruptedException {
		// The wait lets a dialog that is still opening come up before its button is looked up.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(buttonId).performClick();
	}
}
