/*
 * Runs the member screens against an alliance Lions led by anna, with bob as a member of role 3
 * and carol and dave as applicants. All of this is set up before each test. Each screen loads its
 * list from the server, so the tests wait through rows() until the adapter and the laid-out rows
 * reach the expected count. They then click a row's button and check the dialog and the member map
 * the test server keeps. In that map a value is the member's role and an absent key means not a
 * member.
 */
package com.melrolio.kingdom.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.alliance.MemberListActivity;
import com.melrolio.kingdom.activity.alliance.MembersRankingListActivity;
import com.melrolio.kingdom.activity.alliance.UnapprovedMembersListActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.stub.AllianceAnswers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The member list, the member ranking (titles, remove) and the unapproved members (approve, decline). */
public class MembersTest extends AllianceTestBase {

	@Before
	public void knights() {
		joinAlliance("Lions", 1);
		AllianceAnswers.join(server, "bob", "Lions", 3);
		AllianceAnswers.apply(server, "carol", "Lions");
		AllianceAnswers.apply(server, "dave", "Lions");
	}

	/**
	 * Waiting on the child count as well as the adapter makes sure each row's view exists before
	 * it is read or clicked. A count of 0 waits for an empty list.
	 */
	private static ListView rows(android.app.Activity screen, int count) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(R.id.listview_members);
		waitFor(() -> list.getAdapter().getCount() == count && list.getChildCount() == count);
		return list;
	}

	@Test
	public void theMemberListShowsEveryMemberAndARowWritesThemALetter() throws Exception {
		MemberListActivity screen = Robolectric.buildActivity(MemberListActivity.class).setup().get();
		// Only anna and bob are members; the two applicants are not listed.
		ListView list = rows(screen, 2);
		assertTrue(texts(list.getChildAt(0)).contains("anna"));
		assertTrue(texts(list.getChildAt(0)).contains(screen.getString(R.string.member_list_role_leader)));
		assertTrue(texts(list.getChildAt(1)).contains("bob"));
		assertTrue(texts(list.getChildAt(1)).contains(screen.getString(R.string.member_list_role_member)));

		list.getChildAt(1).findViewById(R.id.button_send_letter).performClick();
		Intent letter = shadowOf(screen).getNextStartedActivity();
		assertEquals(WriteMailActivity.class.getName(), letter.getComponent().getClassName());
		// The letter screen is addressed to the row's member through the "receiver" extra.
		assertEquals("bob", letter.getStringExtra("receiver"));
	}

	@Test
	public void theRankingMakesAMemberViceLeaderAndRemovesThem() throws Exception {
		MembersRankingListActivity screen = Robolectric.buildActivity(MembersRankingListActivity.class).setup().get();
		ListView list = rows(screen, 2);
		// The leader's own row has no actions.
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.button_change_title).getVisibility());
		// bob's row offers to make him vice leader.
		assertTrue(texts(list.getChildAt(1)).contains(screen.getString(R.string.to_vice)));

		list.getChildAt(1).findViewById(R.id.button_change_title).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_memeber_change_title_successfully)));
		// bob now holds role 2 on the server.
		assertEquals(Integer.valueOf(2), AllianceAnswers.members(server, "Lions").get("bob"));
		closeDialog();
		// Closing the dialog reloads the ranking (a second request 232). After that, bob's button
		// offers to make him a plain member again.
		waitFor(() -> requestsOf(232) == 2 && texts(rows(screen).getChildAt(1)).contains(screen.getString(R.string.to_member)));
		assertTrue(texts(rows(screen).getChildAt(1)).contains(screen.getString(R.string.member_list_role_vice_leader)));

		rows(screen).getChildAt(1).findViewById(R.id.button_delete).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_quit_succesully)));
		// Removing bob drops his key from the server's map; after the dialog closes the list
		// shrinks to anna alone.
		assertNull(AllianceAnswers.members(server, "Lions").get("bob"));
		closeDialog();
		rows(screen, 1);
	}

	/**
	 * Reads the list without waiting; its callers wait themselves.
	 */
	private static ListView rows(android.app.Activity screen) {
		return (ListView) screen.findViewById(R.id.listview_members);
	}

	@Test
	public void anApplicantIsApprovedAndAnotherDeclined() throws Exception {
		UnapprovedMembersListActivity screen = Robolectric.buildActivity(UnapprovedMembersListActivity.class).setup().get();
		ListView list = rows(screen, 2);
		assertTrue(texts(list.getChildAt(0)).contains("carol"));
		list.getChildAt(0).findViewById(R.id.button_approve).performClick();
		assertTrue(dialogShows(screen.getString(R.string.alliance_memeber_approve_succesully)));
		// Approving carol makes her a member with role 3, and closing the dialog finishes the
		// screen.
		assertEquals(Integer.valueOf(3), AllianceAnswers.members(server, "Lions").get("carol"));
		closeDialog();
		assertTrue(screen.isFinishing());

		// A new screen loads the applicants again, leaving only dave.
		UnapprovedMembersListActivity again = Robolectric.buildActivity(UnapprovedMembersListActivity.class).setup().get();
		list = rows(again, 1);
		assertTrue(texts(list.getChildAt(0)).contains("dave"));
		list.getChildAt(0).findViewById(R.id.button_decline).performClick();
		// Declining brings no dialog to wait on, so the test waits on the count of request 217
		// instead.
		waitFor(() -> requestsOf(217) == 2);
		// A third screen then finds no applicants left.
		rows(Robolectric.buildActivity(UnapprovedMembersListActivity.class).setup().get(), 0);
		assertFalse(AllianceAnswers.members(server, "Lions").containsKey("dave"));
	}
}
