package com.melrolio.kingdom.treasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.Kingdom2;
import com.melrolio.kingdom.protocol.DatabaseKind;
import com.melrolio.kingdom.protocol.DatabaseSync;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.stub.TreasureAnswers;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Logs in, and loads the general (222) and the treasure table (227) the way the game does. */
abstract class HeroTestBase extends ServerTestBase {
	protected TreasureAnswers.Hero hero;

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		hero = TreasureAnswers.hero(server);
		// The kingdom info (202), as the city screen loads it, carries the coin balance.
		GameState.getTaskQueue();
	}

	/** The general through the game's own reload (refreshData bit 5 runs the 222 request). */
	protected void loadHero() throws InterruptedException {
		// The count is taken first, so only a new 222 request ends the wait.
		int before = requestsOf(222);
		// 32 is 1 << 5.
		GameState.refreshData(32);
		waitFor(() -> requestsOf(222) > before && heroShown());
	}

	/** True once the client holds the stand-in's general and bag. */
	protected boolean heroShown() {
		Kingdom2 k = GameState.getCityList();
		// Equipment, both point pools and the bag size must all match before the bag is compared.
		if (!Arrays.equals(k.equippedTreasures, hero.equipped) || k.attributePointsRemain != hero.attributePoints
				|| k.skillPointsRemain != hero.skillPoints || k.totalTreasure != hero.bag.size())
			return false;
		// The bag is compared in order, id and count for each slot.
		for (int i = 0; i < hero.bag.size(); i++)
			if (k.treasureIds[i] != hero.bag.get(i)[0] || k.treasureCounts[i] != hero.bag.get(i)[1])
				return false;
		return true;
	}

	/** The treasure table, synced into the provider as the treasure screens do. */
	protected void loadTable() throws InterruptedException {
		DatabaseSync.syncIfNeeded(RuntimeEnvironment.getApplication(), DatabaseKind.TREASURES_DATABASE);
		// The request alone can be counted before the rows are readable, so a query must also
		// answer.
		waitFor(() -> requestsOf(227) > 0 && TreasureData.queryTreasureType(98) != null);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a button of the newest dialog (dialog_template_button_left/right). */
	protected static void clickDialog(int buttonId) throws InterruptedException {
		Dialog d = ShadowDialog.getLatestDialog();
		View b = d.findViewById(buttonId);
		b.performClick();
		waitFor(() -> true);
	}

	/** Lets tasks and the main looper run for half a second, for checks that nothing was sent. */
	protected static void settle() throws InterruptedException {
		// 25 rounds of 20 ms give half a second.
		for (int i = 0; i < 25; i++) {
			// The main looper runs its posted work while the sleep gives other threads real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** True while the newest dialog is showing this text. */
	protected static boolean dialogShows(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// False when no dialog exists yet, or when the newest one is already closed.
		return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
	}

	/** Waits for a new dialog after the given one and returns its texts. */
	protected static java.util.List<String> nextDialog(Dialog previous) throws InterruptedException {
		// The check is by identity, so the same dialog shown again does not count as new.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
		return dialogTexts();
	}

	protected static int resultOf(Activity a) {
		return shadowOf(a).getResultCode();
	}

	static final int LEFT = R.id.dialog_template_button_left, RIGHT = R.id.dialog_template_button_right;
}
