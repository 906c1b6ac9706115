/*
 * Checks the screen with the friend and block lists, reached from the private tab's name button.
 * open() clicks that button, takes the intent the tab started for a result and builds the screen
 * from it with start(), so closeScreens destroys it after the test. Names are added through the
 * Add button's input dialog. The tests wait for the "selected user" label to change as the sign
 * that the server answered and the list reloaded, then compare the names shown with the request
 * arguments and with what the server stored.
 */
package com.melrolio.kingdom.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.chat.ChatSubAcvitityTemplate;
import com.melrolio.kingdom.activity.chat.FriendBlockActivity;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.stub.ChatAnswers;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The friend and block lists screen, opened from the private tab's name button. */
public class FriendBlockActivityTest extends ChatTestBase {
	/**
	 * In both the input dialog and the remove confirmation, this button is the one that accepts.
	 */
	private static final int LEFT = R.id.dialog_template_button_left;

	/**
	 * The private tab is kept so the OK test can hand the screen's result back to the tab that
	 * asked for it.
	 */
	private ChatSubAcvitityTemplate priv;

	private FriendBlockActivity open() throws Exception {
		priv = tab("private");
		priv.findViewById(R.id.button_username).performClick();
		// Peeking leaves the started activity in the queue, so getNextStartedActivity in the OK
		// test can still take it.
		Intent request = shadowOf(priv).peekNextStartedActivityForResult().intent;
		assertEquals(3145729, shadowOf(priv).peekNextStartedActivityForResult().requestCode);
		assertEquals(FriendBlockActivity.class.getName(), request.getComponent().getClassName());
		// start() rather than a bare build, so the screen is stopped and destroyed with the
		// others.
		return start(FriendBlockActivity.class, request).get();
	}

	/** The names the list shows. */
	private static List<String> names(FriendBlockActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listview_user_list);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textview_username)).getText().toString());
		return out;
	}

	/** Waits until the screen shows this name as the selected one (the list refreshed). */
	private static void waitSelected(FriendBlockActivity screen, String name) throws InterruptedException {
		// After a removal the label is formatted with an empty name, which is how
		// waitSelected(screen, "") waits for an empty selection.
		String text = String.format(screen.getString(R.string.friend_block_activity_selected_user), name);
		waitFor(() -> text.equals(((TextView) screen.findViewById(R.id.textview_selected_user)).getText().toString()));
	}

	/** Add, then the name into the input dialog, then its OK. */
	private static void add(FriendBlockActivity screen, String name) {
		// Add opens an input dialog; the name goes into its edit field and the dialog's left
		// button confirms it.
		screen.findViewById(R.id.button_add).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit)).setText(name);
		clickDialog(LEFT);
	}

	@Test
	public void addAFriendAndOkMakesItThePrivateRecipient() throws Exception {
		FriendBlockActivity screen = open();
		add(screen, "carol");
		waitSelected(screen, "carol");
		assertEquals(Arrays.asList("carol"), names(screen));
		// The name goes out as the single argument of request 811.
		assertEquals(Arrays.asList("carol"), lastArgs(811));
		assertEquals(Arrays.asList("carol"), ChatAnswers.friends(server, "anna"));

		screen.findViewById(R.id.button_ok).performClick();
		// OK finishes the screen with RESULT_OK and puts the selected name in "selectedusername".
		// Handing that result to the private tab sets the label on its name button.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("carol", result.getStringExtra("selectedusername"));
		shadowOf(priv).receiveResult(shadowOf(priv).getNextStartedActivity(), Activity.RESULT_OK, result);
		assertEquals("carol", ((Button) priv.findViewById(R.id.button_username)).getText().toString());
	}

	@Test
	public void blockTabAddsAndRemovesAfterTheConfirm() throws Exception {
		FriendBlockActivity screen = open();
		// The Block button switches the screen to the block list, which the block hint text shows.
		// From then on Add and Remove work on blocks (816 and 818).
		screen.findViewById(R.id.button_block).performClick();
		assertEquals(screen.getString(R.string.friend_block_activity_hint_block),
				((TextView) screen.findViewById(R.id.textview_hint)).getText().toString());
		add(screen, "dave");
		waitSelected(screen, "dave");
		assertEquals(Arrays.asList("dave"), lastArgs(816));
		assertTrue(FriendManager.getBlockList().contains("dave"));

		screen.findViewById(R.id.button_remove).performClick();
		// The confirmation is formatted with the name and the block button's label.
		assertTrue(dialogTexts().contains(String.format(screen.getString(R.string.friend_block_activity_delete_ensure),
				"dave", screen.getString(R.string.friend_block_activity_btn_block))));
		clickDialog(LEFT);
		waitSelected(screen, "");
		assertTrue(names(screen).isEmpty());
		assertEquals(Arrays.asList("dave"), lastArgs(818));
		assertEquals(Collections.emptyList(), ChatAnswers.blocks(server, "anna"));
	}

	@Test
	public void friendTabRemovesAfterTheConfirm() throws Exception {
		FriendBlockActivity screen = open();
		add(screen, "carol");
		waitSelected(screen, "carol");
		screen.findViewById(R.id.button_remove).performClick();
		clickDialog(LEFT);
		waitSelected(screen, "");
		assertTrue(names(screen).isEmpty());
		assertEquals(Arrays.asList("carol"), lastArgs(813));
		assertEquals(Collections.emptyList(), ChatAnswers.friends(server, "anna"));
	}

	@Test
	public void addingAFriendTwiceShowsTheServersRefusal() throws Exception {
		FriendBlockActivity screen = open();
		add(screen, "carol");
		waitSelected(screen, "carol");
		add(screen, "carol");
		// The second add still reaches the server as a second 811 request; the server refuses it,
		// the duplicate-name message is shown and the list stays at one name.
		waitFor(() -> requestsOf(811) == 2);
		assertTrue(dialogTexts().contains(screen.getString(R.string.friend_name_duplicated)));
		assertEquals(Arrays.asList("carol"), names(screen));
	}

	@Test
	public void aBlockedNameCannotBeAddedAsFriend() throws Exception {
		FriendBlockActivity screen = open();
		screen.findViewById(R.id.button_block).performClick();
		add(screen, "dave");
		waitSelected(screen, "dave");
		screen.findViewById(R.id.button_friend).performClick();
		add(screen, "dave");
		// This refusal happens in the client, before any request is made. That is why, after the
		// pause, there is still no 811 request and the friend list is still empty.
		assertTrue(dialogTexts().contains(String.format(screen.getString(R.string.friend_block_activity_already_exist),
				"dave", screen.getString(R.string.friend_block_activity_btn_block))));
		settle();
		assertEquals(0, requestsOf(811));
		assertTrue(names(screen).isEmpty());
	}
}
