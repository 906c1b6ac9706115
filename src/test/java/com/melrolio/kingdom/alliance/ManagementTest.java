/*
 * Checks the alliance management screen for a leader (role 1) and a vice leader (role 2), plus the
 * intro and upgrade screens it opens. Buttons are clicked and the intent each one starts is read
 * back from Robolectric's shadow, without starting the next screen. Actions that change the
 * alliance are checked in two places: the dialog shown, and the state kept by the test server or
 * reloaded with fetchRanking. The kingdom info (202) loaded at login is the first request 202, so
 * a reload makes it two.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceManagementActivity;
import com.melrolio.kingdom.activity.alliance.AllianceUpgradeDetailActivity;
import com.melrolio.kingdom.activity.alliance.MembersRankingListActivity;
import com.melrolio.kingdom.activity.alliance.ModifyAllianceIntroActivity;
import com.melrolio.kingdom.activity.alliance.UnapprovedMembersListActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.ServerRequests;
import com.melrolio.kingdom.stub.AllianceAnswers;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The management screen and the intro and upgrade screens it opens. */
public class ManagementTest extends AllianceTestBase {

	/**
	 * Each test joins first, so the screen finds the alliance info already loaded when it is set
	 * up.
	 */
	private AllianceManagementActivity open() {
		return Robolectric.buildActivity(AllianceManagementActivity.class).setup().get();
	}

	/**
	 * Returns the intent the click started. Each call consumes one started intent, so every click
	 * must be followed by its own read.
	 */
	private static Intent opened(AllianceManagementActivity screen, int button) {
		screen.findViewById(button).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void theLeaderGetsTheLeaderButtonsAndTheScreensBehindThem() throws Exception {
		joinAlliance("Lions", 1);
		AllianceManagementActivity screen = open();
		assertTrue(texts(screen.findViewById(R.id.textviewAllianceName)).contains(screen.getString(R.string.alliance_manage_activity_name, "Lions")));
		assertTrue(shown(screen.findViewById(R.id.button_upgrade_alliance)));
		// For the leader this button reads as dismiss; for a vice leader the same button reads as
		// quit, as the next test checks.
		assertEquals(screen.getString(R.string.dismiss_alliance), ((Button) screen.findViewById(R.id.button_dismiss_alliance)).getText().toString());

		Intent letter = opened(screen, R.id.button_send_alliance_letter);
		assertEquals(WriteMailActivity.class.getName(), letter.getComponent().getClassName());
		assertTrue(letter.getBooleanExtra("alliance_letter", false));
		assertEquals(UnapprovedMembersListActivity.class.getName(), opened(screen, R.id.button_unapproved_memeber).getComponent().getClassName());
		// The intro button passes the current intro, the text the test server gives Lions, in the
		// "alliance intro" extra.
		assertEquals("Welcome to Lions", opened(screen, R.id.button_modified_alliance_intro).getStringExtra("alliance intro"));
		assertEquals(MembersRankingListActivity.class.getName(), opened(screen, R.id.button_member_ranking).getComponent().getClassName());
		assertEquals(AllianceUpgradeDetailActivity.class.getName(), opened(screen, R.id.button_upgrade_alliance).getComponent().getClassName());
	}

	@Test
	public void aViceLeaderMayQuitButNotUpgrade() throws Exception {
		joinAlliance("Lions", 2);
		AllianceManagementActivity screen = open();
		// The upgrade button is hidden for role 2.
		assertTrue(!shown(screen.findViewById(R.id.button_upgrade_alliance)));
		assertEquals(screen.getString(R.string.alliance_activity_quit_alliance),
				((Button) screen.findViewById(R.id.button_dismiss_alliance)).getText().toString());
	}

	@Test
	public void dismissAsksThenLeavesAndGoesBackToTheCity() throws Exception {
		joinAlliance("Lions", 1);
		AllianceManagementActivity screen = open();
		screen.findViewById(R.id.button_dismiss_alliance).performClick();
		// Dismissing asks for confirmation before the alliance is gone.
		assertTrue(dialogShows(screen.getString(R.string.alliance_activity_confirm_dismiss_alliance)));
		confirmDialog();
		assertTrue(screen.isFinishing());
		assertEquals(196612, shadowOf(screen).getResultCode());
		assertEquals("BACK_CITY_ACTIVITY_VALUE", shadowOf(screen).getResultIntent().getStringExtra("BACK_CITY_ACTIVITY_KEY"));
		// The wait covers the dismiss request reaching the test server, which then keeps no member
		// map for Lions.
		waitFor(() -> AllianceAnswers.members(server, "Lions") == null);
		assertEquals(null, AllianceAnswers.members(server, "Lions"));
		// The kingdom info is loaded again: no alliance any more.
		waitFor(() -> requestsOf(202) == 2 && GameState.getCityList().allianceName.isEmpty());
		assertEquals("", GameState.getCityList().allianceName);
	}

	@Test
	public void theDailyGiftShowsTheServersAnswer() throws Exception {
		joinAlliance("Lions", 1);
		AllianceManagementActivity screen = open();
		screen.findViewById(R.id.button_daily_gift).performClick();
		// The gift request 271 also brings a second kingdom info load (202); the wait lets that
		// load end before the dialog is closed.
		assertTrue(dialogShows(screen.getString(R.string.alliance_resource_package_ok)));
		assertEquals(1, requestsOf(271));
		waitFor(() -> requestsOf(202) == 2 && !GameState.isLoadingKingdomInfo);
		assertEquals(2, requestsOf(202));
		closeDialog();
		// Closing the gift's dialog finishes the management screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theIntroIsChanged() throws Exception {
		joinAlliance("Lions", 1);
		// Opened as the management screen opens it, with the current intro as an extra that fills
		// the text field.
		Intent intent = new Intent().putExtra("alliance intro", "Welcome to Lions");
		ModifyAllianceIntroActivity screen = Robolectric.buildActivity(ModifyAllianceIntroActivity.class, intent).setup().get();
		EditText intro = (EditText) screen.findViewById(R.id.edittext_intro_content);
		assertEquals("Welcome to Lions", intro.getText().toString());
		intro.setText("Roar");
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_util_modified_successfully)));
		// The game state's intro changes at once; the reload by fetchRanking then shows the server
		// kept it too.
		assertEquals("Roar", ServerRequests.getGameState().intro);
		ServerRequests.fetchRanking();
		assertEquals("Roar", ServerRequests.getGameState().intro);
	}

	@Test
	public void theUpgradeShowsTheCostsAndRaisesTheLevel() throws Exception {
		joinAlliance("Lions", 1);
		AllianceUpgradeDetailActivity screen = Robolectric.buildActivity(AllianceUpgradeDetailActivity.class).setup().get();
		// The three cost labels show the level-1 costs the test server states: 1000, 100 and 10.
		assertEquals("1000", ((TextView) screen.findViewById(R.id.labelMoney)).getText().toString());
		assertEquals("100", ((TextView) screen.findViewById(R.id.labelPrestige)).getText().toString());
		assertEquals("10", ((TextView) screen.findViewById(R.id.labelCoins)).getText().toString());
		assertEquals("1", ((TextView) screen.findViewById(R.id.labelCurrentLevel)).getText().toString());
		screen.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_upgrade_activity_success)));
		closeDialog();
		// The close leaves the screen's result code for its caller, and the reload then reads
		// level 2.
		assertEquals(196613, shadowOf(screen).getResultCode());
		ServerRequests.fetchRanking();
		assertEquals(2, ServerRequests.getGameState().level);
	}
}
