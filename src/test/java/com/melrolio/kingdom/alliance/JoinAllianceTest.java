/*
 * Exercises the screens a player without an alliance uses. Each screen is built directly with
 * Robolectric, except where one screen's started intent is replayed into the next. Each test
 * clicks a button and waits for the dialog that carries the client's or the server's message. It
 * then checks what the test server recorded: request counts by code, field 3 of the last request,
 * or the alliance the server holds for anna. The client checks the alliance name's length itself,
 * so the tests expect no request 215 for an invalid name.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceListActivity;
import com.melrolio.kingdom.activity.alliance.AskToJoinAllianceActivity;
import com.melrolio.kingdom.activity.alliance.CreateAllianceActivity;
import com.melrolio.kingdom.activity.alliance.InviteFriendsActivity;
import com.melrolio.kingdom.stub.AllianceAnswers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens of a player without an alliance: the list, create, ask to join and invite. */
public class JoinAllianceTest extends AllianceTestBase {

	private static ListView list(AllianceListActivity screen) {
		return (ListView) screen.findViewById(R.id.listview_alliance);
	}

	@Test
	public void theListPagesUpAndDownAndAsksToJoinARow() throws Exception {
		// 52 alliances: two full pages of 25, then 2.
		for (int i = 0; i < 40; i++)
			AllianceAnswers.join(server, "player" + i, "Clan" + i, 1);
		// The list holds 52 rows. Clan13 tops page 2, so it is row 26, which puts Clan0 at row 13
		// with 12 rows before it. Page 3 then holds rows 51 and 52, Clan38 and Clan39.
		AllianceListActivity screen = Robolectric.buildActivity(AllianceListActivity.class).setup().get();
		waitFor(() -> list(screen).getChildCount() > 0);
		assertEquals(25, list(screen).getAdapter().getCount());
		assertTrue(texts(list(screen).getChildAt(0)).contains("Knights"));
		ImageButton down = (ImageButton) screen.findViewById(R.id.activity_template_button_down);

		// A full page after the first has more after it: the down arrow stays lit.
		down.performClick();
		waitFor(() -> texts(list(screen).getChildAt(0)).contains("Clan13"));
		// 255 is a fully opaque arrow; the last page, with only 2 rows, dims it to 100.
		assertEquals(255, down.getImageAlpha());
		down.performClick();
		waitFor(() -> list(screen).getAdapter().getCount() == 2 && list(screen).getChildCount() == 2);
		assertTrue(texts(list(screen).getChildAt(0)).contains("Clan38"));
		assertEquals(100, down.getImageAlpha());
		screen.findViewById(R.id.activity_template_button_up).performClick();
		waitFor(() -> list(screen).getAdapter().getCount() == 25);
		// Four list requests 235: the first load, two pages down and one page up.
		assertEquals(4, requestsOf(235));

		// The up click refills the adapter first, so the second row's view must exist before its
		// button can be clicked.
		waitFor(() -> list(screen).getChildCount() > 1);
		list(screen).getChildAt(1).findViewById(R.id.button_ask_to_join).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_join_succesully)));
		assertEquals(1, requestsOf(216));
	}

	@Test
	public void createSendsANameOfOneToTenCharactersAndReloadsTheAllianceScreen() throws Exception {
		// Started through start(), so the alliance screen is paused, stopped and destroyed after
		// the test and its clock stops.
		ActivityController<AllianceActivity> home = start(AllianceActivity.class);
		home.get().findViewById(R.id.ButtonCreateAlliance).performClick();
		// The create screen is built from the intent the alliance screen started, so its result
		// can be handed back with that same intent below.
		Intent started = shadowOf(home.get()).getNextStartedActivity();
		CreateAllianceActivity create = Robolectric.buildActivity(CreateAllianceActivity.class, started).setup().get();
		EditText name = (EditText) create.findViewById(R.id.edittext_create_alliance);

		name.setText("Lions");
		create.findViewById(R.id.activity_template_button_left).performClick();
		waitFor(() -> requestsOf(215) == 1);
		assertTrue(dialogShows(create.getString(R.string.alliance_create_succesully)));
		closeDialog();
		// Closing the success dialog finishes the create screen, which leaves its result code and
		// intent for the alliance screen.
		assertTrue(create.isFinishing());
		assertEquals("Lions", AllianceAnswers.allianceOf(server, "anna"));

		// The alliance screen takes the create result and loads the new alliance.
		shadowOf(home.get()).receiveResult(started, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
		// Once the management button shows, one alliance info request (257) has been made, and the
		// info panel names the new alliance.
		waitFor(() -> shown(home.get().findViewById(R.id.ButtonAllianceManagement)));
		assertEquals(1, requestsOf(257));
		assertTrue(texts(home.get().findViewById(R.id.linearlayout_alliance_info))
				.contains(home.get().getString(R.string.alliance_activity_alliance_name, "Lions")));
		assertTrue(!shown(home.get().findViewById(R.id.ButtonCreateAlliance)));
	}

	@Test
	public void anEmptyOrLongNameShowsItsMessageAndSendsNothing() throws Exception {
		// With the field left empty the name is invalid; the dialog's close button also finishes
		// the screen.
		CreateAllianceActivity create = Robolectric.buildActivity(CreateAllianceActivity.class).setup().get();
		create.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(create.getString(R.string.alliance_name_is_invalid)));
		closeDialog();
		assertTrue(create.isFinishing());

		CreateAllianceActivity again = Robolectric.buildActivity(CreateAllianceActivity.class).setup().get();
		((EditText) again.findViewById(R.id.edittext_create_alliance)).setText("Elevenchars");
		// The typed name has 11 characters, one over the limit of 10, so the too-long message
		// shows instead.
		again.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(again.getString(R.string.error_alliance_name_too_long)));
		closeDialog();
		assertTrue(again.isFinishing());
		// Neither name reached the server: no create request 215 was sent.
		assertEquals(0, requestsOf(215));
	}

	@Test
	public void aTakenNameShowsTheServersMessage() throws Exception {
		CreateAllianceActivity create = Robolectric.buildActivity(CreateAllianceActivity.class).setup().get();
		((EditText) create.findViewById(R.id.edittext_create_alliance)).setText("Knights");
		// An alliance named Knights already exists on the test server, so the server's answer
		// decides the message.
		create.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(create.getString(R.string.alliance_join_error_alliance_name_invalid)));
		// The failed create leaves anna without an alliance, which reads as an empty name.
		assertEquals("", AllianceAnswers.allianceOf(server, "anna"));
	}

	@Test
	public void askToJoinSendsTheTypedName() throws Exception {
		AskToJoinAllianceActivity ask = Robolectric.buildActivity(AskToJoinAllianceActivity.class).setup().get();
		((EditText) ask.findViewById(R.id.edittext_create_alliance)).setText("Ravens");
		ask.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(ask.getString(R.string.alliance_join_succesully)));
		closeDialog();
		assertTrue(ask.isFinishing());
		// Field 3 of the newest recorded request holds the typed alliance name.
		assertEquals("Ravens", server.requests.get(server.requests.size() - 1).get(3));
	}

	@Test
	public void askingToJoinAnUnknownAllianceShowsWhy() throws Exception {
		AskToJoinAllianceActivity ask = Robolectric.buildActivity(AskToJoinAllianceActivity.class).setup().get();
		((EditText) ask.findViewById(R.id.edittext_create_alliance)).setText("Nobody");
		// No alliance of that name exists on the test server, so the join is refused with this
		// reason.
		ask.findViewById(R.id.activity_template_button_left).performClick();
		assertTrue(dialogShows(ask.getString(R.string.alliance_join_error_alliance_invalid)));
	}

	@Test
	public void inviteSendsTheMailsAndShowsTheAnswer() throws Exception {
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		// Clicked with no address typed, the screen shows the missing-receiver message.
		invite.findViewById(R.id.button_invite).performClick();
		assertTrue(dialogShows(invite.getString(R.string.send_letter_no_subject_receiver)));
		closeDialog();
		((EditText) invite.findViewById(R.id.edittext_friends_email)).setText("bob@example.com");
		invite.findViewById(R.id.button_invite).performClick();
		assertTrue(dialogShows(invite.getString(R.string.invite_friends_successful)));
		// Field 3 of the invite request carries the typed address.
		assertEquals("bob@example.com", server.requests.get(server.requests.size() - 1).get(3));
		closeDialog();
		// Closing the success dialog finishes the invite screen.
		assertTrue(invite.isFinishing());
	}
}
