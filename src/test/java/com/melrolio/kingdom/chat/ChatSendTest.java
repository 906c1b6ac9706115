/*
 * Checks sending from the world, alliance and private chat tabs. Each test opens a tab through
 * ChatTestBase, types into the message box and clicks send, then waits for the sent row to show up
 * and reads the arguments of the last request the server got: 802 for world, 804 for alliance and
 * 806 for private. The last three tests check the rules the send path keeps: a second send within
 * the cooldown is refused and keeps its text, long text is cut before a word is masked, and
 * whitespace-only text sends nothing.
 */
package com.melrolio.kingdom.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.chat.ChatSubAcvitityTemplate;
import com.melrolio.kingdom.protocol.GameState;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.IntStream;

public class ChatSendTest extends ChatTestBase {

	/**
	 * The text has to be in the box before the click, because the send button reads the message
	 * box when it is clicked.
	 */
	private static void send(Activity tab, String text) {
		type(tab, text);
		tab.findViewById(R.id.button_send).performClick();
	}

	@Test
	public void worldMessageGoesOutAndShowsAfterTheSync() throws Exception {
		ChatSubAcvitityTemplate world = tab("world");
		String me = GameState.getCityList().kingdomName;
		send(world, "hello all");
		// Checked right after the click, with no waiting, so the box is emptied by the click
		// itself and not by the server's reply.
		assertEquals("", ((EditText) world.findViewById(R.id.edittext_message_content)).getText().toString());
		// A row from the sender shows no recipient, hence the empty middle field in "me||text".
		// The row only appears after the chat syncs with the server, so the test has to wait for
		// it.
		waitFor(() -> rows(world).contains(me + "||hello all"));
		assertEquals(Arrays.asList("hello all"), lastArgs(802));
		assertTrue(rows(world).contains(me + "||hello all"));
		// The button is enabled again once the send has gone through.
		assertTrue(world.findViewById(R.id.button_send).isEnabled());
	}

	@Test
	public void allianceMessageGoesOutAndShowsAfterTheSync() throws Exception {
		ChatSubAcvitityTemplate alliance = tab("alliance");
		String me = GameState.getCityList().kingdomName;
		send(alliance, "meet at dawn");
		waitFor(() -> rows(alliance).contains(me + "||meet at dawn"));
		assertEquals(Arrays.asList("meet at dawn"), lastArgs(804));
		assertTrue(rows(alliance).contains(me + "||meet at dawn"));
	}

	@Test
	public void privateMessageGoesToTheChosenRecipient() throws Exception {
		ChatSubAcvitityTemplate priv = tab("private");
		Button user = (Button) priv.findViewById(R.id.button_username);
		assertEquals(priv.getString(R.string.private_chat_btn_select), user.getText().toString());
		// The friend/block screen's OK hands back the chosen name.
		user.performClick();
		// The friend/block screen is never run here; its OK is simulated by handing a result with
		// "selectedusername" straight back to the tab.
		Intent request = shadowOf(priv).getNextStartedActivity();
		shadowOf(priv).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("selectedusername", "bob"));
		assertEquals("bob", user.getText().toString());
		String me = GameState.getCityList().kingdomName;
		send(priv, "just us");
		// In a private row the middle field is the formatted "to user" string for the chosen
		// recipient.
		String row = me + "|" + String.format(priv.getString(R.string.chat_activity_chat_holder_to_user), "bob") + "|just us";
		waitFor(() -> rows(priv).contains(row));
		assertEquals(Arrays.asList("bob", "just us"), lastArgs(806));
		assertTrue(rows(priv).contains(row));
	}

	@Test
	public void aSecondMessageWithin15SecondsIsRefused() throws Exception {
		ChatSubAcvitityTemplate world = tab("world");
		send(world, "first");
		// Waiting until the button is enabled again makes the cooldown, and not a disabled button,
		// the thing that stops the second click.
		waitFor(() -> requestsOf(802) == 1 && world.findViewById(R.id.button_send).isEnabled());
		send(world, "second");
		String wait = world.getString(R.string.chat_activity_need_to_wait);
		// The seconds left depend on timing, so a dialog with any value from 1 to 15 formatted
		// into the wait text passes.
		assertTrue(dialogTexts().stream().anyMatch(t -> IntStream.rangeClosed(1, 15).anyMatch(s -> t.equals(String.format(wait, s)))));
		assertEquals("second", ((EditText) world.findViewById(R.id.edittext_message_content)).getText().toString());
		// The half-second pause gives a stray second request time to arrive before the count is
		// checked.
		settle();
		assertEquals(1, requestsOf(802));
	}

	@Test
	public void longTextIsCutTo1024AndBadWordsMasked() throws Exception {
		ChatSubAcvitityTemplate world = tab("world");
		// The prefix is 14 characters, so with 1100 'a's the text is 1114 characters, well over
		// the 1024 cut.
		char[] tail = new char[1100];
		Arrays.fill(tail, 'a');
		send(world, "what the fuck " + new String(tail));
		waitFor(() -> requestsOf(802) == 1);
		String sent = lastArgs(802).get(0);
		// Cut first (1024), then "fuck" becomes one "*".
		assertEquals(1024 - 3, sent.length());
		assertTrue(sent.startsWith("what the * aaa"));
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		ChatSubAcvitityTemplate world = tab("world");
		// Text of spaces only counts as empty, so no 802 request goes out and no row is added.
		send(world, "   ");
		settle();
		assertEquals(0, requestsOf(802));
		assertFalse(rows(world).toString().contains("   "));
	}
}
