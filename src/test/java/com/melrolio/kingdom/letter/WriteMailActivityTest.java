/*
 * Sends letters from WriteMailActivity as "anna" and checks two things: the dialogs the screen
 * shows, and what lands in a receiver's inbox on the test server. The write helper builds the
 * screen from an intent, fills the fields and presses send. Because the screen comes from an
 * intent, the extras decide whether the receiver field is filled in advance or hidden. Checks on
 * the server's answer first wait for its request code to be counted and then for the dialog text.
 */
package com.melrolio.kingdom.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.LetterAnswers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WriteMailActivityTest extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		// bob has to exist so that letters addressed to him have an inbox to land in.
		server.addAccount("bob", "pw");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	private static WriteMailActivity write(Intent intent, String receiver, String subject, String content) {
		WriteMailActivity write = Robolectric.buildActivity(WriteMailActivity.class, intent).setup().get();
		// A null receiver leaves the field as the intent set it, which the alliance letter relies
		// on.
		if (receiver != null)
			((EditText) write.findViewById(R.id.edittext_mail_receiver)).setText(receiver);
		((EditText) write.findViewById(R.id.edittext_mail_subject)).setText(subject);
		((EditText) write.findViewById(R.id.edittext_mail_content)).setText(content);
		// Send is pressed inside the helper, so the caller gets back a screen whose request or
		// validation dialog is already under way.
		write.findViewById(R.id.button_send).performClick();
		return write;
	}

	/** Waits for the newest dialog to show the text: the progress overlay is a dialog too, shown before the reply. */
	private static boolean dialogShows(String text) throws InterruptedException {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// The null check covers the time before any dialog has appeared. The decor view is
			// searched so that texts in the dialog's own layout count.
			return d != null && texts(d.getWindow().getDecorView()).contains(text);
		});
		// After the wait, the answer is read again from dialogTexts(), so the caller's assertion
		// decides the result.
		return dialogTexts().contains(text);
	}

	@Test
	public void aLetterToAPlayerReachesHisInbox() throws Exception {
		// The receiver is padded with spaces and the letter still reaches bob, so the name is
		// trimmed before it is sent.
		WriteMailActivity write = write(new Intent(), " bob ", "Trade", "Wood for iron?");
		waitFor(() -> requestsOf(996) == 1);
		assertTrue(dialogShows(write.getString(R.string.send_letter_successfully)));
		LetterAnswers.Letter got = LetterAnswers.inbox(server, "bob").get(0);
		assertEquals("anna", got.from);
		assertEquals("Trade", got.subject);
		assertEquals("Wood for iron?", got.content);
		// A letter from one player to another arrives as type 0.
		assertEquals(0, got.type);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_template_button_right).performClick();
		// The right button of the success dialog closes the write screen.
		assertTrue(write.isFinishing());
	}

	@Test
	public void anAllianceLetterGoesToTheAlliance() throws Exception {
		// As the alliance management screen opens it: the alliance's name as receiver, its field hidden.
		Intent intent = new Intent().putExtra("receiver", "Knights").putExtra("alliance_letter", true);
		WriteMailActivity write = write(intent, null, "Muster", "At dawn");
		assertEquals(View.GONE, write.findViewById(R.id.edittext_mail_receiver).getVisibility());
		// The alliance letter goes out as request 985, arrives in bob's inbox as type 1, and no
		// 996 is sent.
		waitFor(() -> requestsOf(985) == 1);
		assertTrue(dialogShows(write.getString(R.string.send_letter_successfully)));
		assertEquals("Muster", LetterAnswers.inbox(server, "bob").get(0).subject);
		assertEquals(1, LetterAnswers.inbox(server, "bob").get(0).type);
		assertEquals(0, requestsOf(996));
	}

	@Test
	public void aMemberOrCityOwnerIsTheReceiver() throws Exception {
		// Alliance members and a city on the map open the screen with the player as receiver.
		WriteMailActivity write = Robolectric.buildActivity(WriteMailActivity.class,
				new Intent().putExtra("receiver", "bob")).setup().get();
		assertEquals("bob", ((EditText) write.findViewById(R.id.edittext_mail_receiver)).getText().toString());
		assertEquals(View.VISIBLE, write.findViewById(R.id.edittext_mail_receiver).getVisibility());
	}

	@Test
	public void anEmptyReceiverOrSubjectIsNotSent() throws Exception {
		// The subject in the second attempt is two spaces, which shows that whitespace alone
		// counts as an empty subject.
		WriteMailActivity write = write(new Intent(), "", "Trade", "Wood?");
		assertTrue(dialogTexts().contains(write.getString(R.string.send_letter_no_receiver)));
		write = write(new Intent(), "bob", "  ", "Wood?");
		assertTrue(dialogTexts().contains(write.getString(R.string.send_letter_no_subject)));
		// Neither refusal reaches the server, and the screen stays open for another try.
		assertEquals(0, requestsOf(996));
		assertFalse(write.isFinishing());
	}

	@Test
	public void anUnknownPlayerGetsTheServersAnswer() throws Exception {
		WriteMailActivity write = write(new Intent(), "nobody", "Trade", "Wood?");
		waitFor(() -> requestsOf(996) == 1);
		// The error string is formatted with the name that was typed, so the message names
		// "nobody".
		assertTrue(dialogShows(write.getString(R.string.send_letter_error_no_such_user_name, "nobody")));
		assertFalse(write.isFinishing());
	}
}
