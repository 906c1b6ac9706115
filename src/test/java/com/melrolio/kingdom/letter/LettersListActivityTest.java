/*
 * Runs the letter list screen against the test server that ServerTestBase provides. Each test logs
 * "anna" in, puts letters in her inbox through LetterAnswers, builds the list with Robolectric and
 * waits until its rows are laid out before it taps them. A tap is judged by the intent the shadow
 * activity records as started next, not by running that screen. The one exception is the war
 * report, which is built from the captured intent so its own loading can be checked.
 */
package com.melrolio.kingdom.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.HuntReortActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.letter.NormalLetterActivity;
import com.melrolio.kingdom.activity.letter.ScoutReportActivity;
import com.melrolio.kingdom.activity.letter.WarReportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.LetterAnswers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;


public class LettersListActivityTest extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		// The account is added before the manual login so that the login finds it on the server.
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	private LettersListActivity openList() throws Exception {
		// setup() takes the activity through its lifecycle to a visible state, so findViewById has
		// a laid-out list to return.
		LettersListActivity list = Robolectric.buildActivity(LettersListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview_letters);
		// The expected count comes from the server's inbox rather than a literal, so the helper
		// works for any number of delivered letters, including none.
		int letters = LetterAnswers.inbox(server, "anna").size();
		// Both counts are awaited. The adapter can already hold every letter before the ListView
		// has child views, and the tests read rows through getChildAt.
		waitFor(() -> rows.getAdapter().getCount() == letters && rows.getChildCount() == letters);
		return list;
	}

	private static ListView rows(LettersListActivity list) {
		return (ListView) list.findViewById(R.id.listview_letters);
	}

	@Test
	public void cityButtonOpensTheListAndATapOpensTheWarReport() throws Exception {
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		// The city button is checked only for the intent it fires. The list is built separately
		// below, after the letters are delivered, so it loads them.
		city.findViewById(R.id.city_letters).performClick();
		assertEquals(LettersListActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());

		LetterAnswers.deliver(server, "anna", 0, "bob", "Hello", "How are you?");
		LetterAnswers.Letter war = LetterAnswers.deliver(server, "anna", 2, "system", "Battle at the river", "0#anna#bob#12");
		// The flag is raised first so that the assertion after opening the list shows the list
		// cleared it.
		CityActivity.hasNewLetters = true;
		LettersListActivity list = openList();
		// Opening the list must have sent exactly one request coded 998.
		assertEquals(1, requestsOf(998));
		assertFalse(CityActivity.hasNewLetters);
		// The war letter was delivered last and appears at row 0; the plain letter from bob is at
		// row 1.
		assertTrue(texts(rows(list).getChildAt(0)).contains("Battle at the river"));
		assertTrue(texts(rows(list).getChildAt(1)).containsAll(Arrays.asList("Hello", "bob")));

		rows(list).performItemClick(rows(list).getChildAt(0), 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(WarReportActivity.class.getName(), open.getComponent().getClassName());
		// The default of -1 makes the check fail if the intent carries no "version" extra.
		assertEquals(war.version, open.getIntExtra("version", -1));

		// The report is built from the captured intent, so it receives the same version extra. The
		// wait ends once its layout holds any text.
		WarReportActivity report = Robolectric.buildActivity(WarReportActivity.class, open).setup().get();
		waitFor(() -> texts(report.findViewById(R.id.linearlayout_war_report)).size() > 0);
		assertEquals(1, requestsOf(997));
		assertTrue(texts(report.findViewById(R.id.linearlayout_war_report))
				.contains(report.getString(R.string.war_report_attacker, "anna")));
		// Status 1 on the delivered war letter is expected once the report has loaded.
		assertEquals(1, war.status);
	}

	@Test
	public void deleteFromTheContextMenuRemovesTheLetter() throws Exception {
		LetterAnswers.deliver(server, "anna", 0, "bob", "Old news", "Nothing");
		LetterAnswers.deliver(server, "anna", 0, "bob", "Keep me", "Something");
		LettersListActivity list = openList();
		// Row 1 holds "Old news", because the letter delivered later is listed above it.
		rows(list).getChildAt(1).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// The first item of the context menu must read the delete string, and clickOnItem(0) picks
		// that item.
		assertEquals(list.getString(R.string.delete), menu.getListView().getAdapter().getItem(0).toString());
		((ShadowAlertDialog) shadowOf(menu)).clickOnItem(0);
		// Child views are awaited separately at the end because getChildAt reads laid-out rows,
		// not the adapter.
		waitFor(() -> rows(list).getAdapter().getCount() == 1);
		assertEquals(1, requestsOf(984));
		// The server inbox is checked as well, which shows that the delete request (984) reached
		// the server and did not only change the screen.
		assertEquals("Keep me", LetterAnswers.inbox(server, "anna").get(0).subject);
		assertEquals(1, LetterAnswers.inbox(server, "anna").size());
		waitFor(() -> rows(list).getChildCount() == 1);
		assertTrue(texts(rows(list).getChildAt(0)).contains("Keep me"));
	}

	@Test
	public void writeOpensTheMailScreen() throws Exception {
		LettersListActivity list = openList();
		// On this screen the left template button is the one that opens the write screen.
		list.findViewById(R.id.activity_template_button_left).performClick();
		assertEquals(WriteMailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachTypeOpensItsScreen() throws Exception {
		// Type 2 is left out because the first test covers the war report. screens[i] is the
		// screen expected for types[i], and types 0, 1 and 5 all open the normal letter screen.
		int[] types = { 0, 1, 3, 4, 5 };
		Class<?>[] screens = { NormalLetterActivity.class, NormalLetterActivity.class, ScoutReportActivity.class,
				HuntReortActivity.class, NormalLetterActivity.class };
		for (int type : types)
			LetterAnswers.deliver(server, "anna", type, "bob", "Type " + type, "");
		LettersListActivity list = openList();
		for (int i = 0; i < types.length; i++) {
			int row = types.length - 1 - i; // newest first
			// The letter of types[i] was delivered i-th, so it sits at row length-1-i. For these
			// five letters, type 0 is at row 4 and type 5 at row 0.
			rows(list).performItemClick(rows(list).getChildAt(row), row, row);
			assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
