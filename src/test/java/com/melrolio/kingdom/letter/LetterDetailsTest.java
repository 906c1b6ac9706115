/*
 * Opens each kind of letter screen the way the letter list does, with only a version extra, for
 * letters delivered to the stub server, and checks what the screen shows and which screen it
 * starts next. The third argument of LetterAnswers.deliver picks the kind: 0 and 1 are read on
 * NormalLetterActivity, while 2, 3 and 4 are read on the war, scout and hunt report screens. The
 * open helper blocks until the screen's chosen view holds text, so every assertion runs after the
 * letter has arrived. The last test covers a missing version, which closes the screen at once, and
 * an unknown one, which sends request 997 and brings up the network error dialog.
 */
package com.melrolio.kingdom.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.letter.HuntReortActivity;
import com.melrolio.kingdom.activity.letter.LetterEditViewActivity;
import com.melrolio.kingdom.activity.letter.NormalLetterActivity;
import com.melrolio.kingdom.activity.letter.ScoutReportActivity;
import com.melrolio.kingdom.activity.letter.WarReportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.stub.LetterAnswers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class LetterDetailsTest extends ServerTestBase {

	@Before
	public void logIn() throws Exception {
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
	}

	/** Opens a letter's screen as the list does (extra version) and waits for the letter to show. */
	private <T extends Activity> T open(Class<T> screen, LetterAnswers.Letter letter, int shownId) throws Exception {
		// A bare intent is enough, as buildActivity supplies the screen class and the version
		// alone picks the letter.
		Intent intent = new Intent().putExtra("version", letter.version);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Waits until the given view holds at least one text, so each caller names the view that
		// its screen fills.
		waitFor(() -> texts(activity.findViewById(shownId)).size() > 0);
		return activity;
	}

	@Test
	public void normalLetterShowsAndRepliesToItsSender() throws Exception {
		// Kind 0 from bob, a letter from a player, for which a reply is offered.
		LetterAnswers.Letter letter = LetterAnswers.deliver(server, "anna", 0, "bob", "Trade?", "Wood for iron");
		NormalLetterActivity read = open(NormalLetterActivity.class, letter, R.id.textview_letter_content);
		assertEquals("Wood for iron", ((TextView) read.findViewById(R.id.textview_letter_content)).getText().toString());
		// The subject view may show more than the subject, hence contains rather than equals.
		assertTrue(((TextView) read.findViewById(R.id.textview_letter_subject)).getText().toString().contains("Trade?"));
		View reply = read.findViewById(R.id.activity_template_button_left);
		assertEquals(View.VISIBLE, reply.getVisibility());
		reply.performClick();
		// The writing screen gets the sender as receiver and the subject and content as reply
		// extras.
		Intent write = shadowOf(read).getNextStartedActivity();
		assertEquals(WriteMailActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("bob", write.getStringExtra("receiver"));
		assertEquals("Trade?", write.getStringExtra("reply_subject"));
		assertEquals("Wood for iron", write.getStringExtra("reply_content"));
	}

	@Test
	public void longPressOnTheContentOpensTheLetterForEditing() throws Exception {
		LetterAnswers.Letter letter = LetterAnswers.deliver(server, "anna", 0, "bob", "Copy me", "Some text to copy");
		NormalLetterActivity read = open(NormalLetterActivity.class, letter, R.id.textview_letter_content);
		read.findViewById(R.id.textview_letter_content).performLongClick();
		Intent edit = shadowOf(read).getNextStartedActivity();
		assertEquals(LetterEditViewActivity.class.getName(), edit.getComponent().getClassName());
		// The controller is kept so that this instance can be torn down below.
		ActivityController<LetterEditViewActivity> view = Robolectric.buildActivity(LetterEditViewActivity.class, edit).setup();
		assertEquals("Some text to copy", ((TextView) view.get().findViewById(R.id.edittext_letter_content)).getText().toString());
		// A rotation destroys the screen, without finishing it, and builds it again with the same letter.
		view.pause().stop().destroy();
		// Built again from the same intent, the edit screen must show the same text without the
		// first instance.
		LetterEditViewActivity again = Robolectric.buildActivity(LetterEditViewActivity.class, edit).setup().get();
		assertEquals("Some text to copy", ((TextView) again.findViewById(R.id.edittext_letter_content)).getText().toString());
	}

	@Test
	public void scoutReportFindsTheTargetOnTheMap() throws Exception {
		// The content is $-separated key#value pairs; the test checks the name Oakvale, the
		// position 15,27, the 800 and the values 7 and 3 as they show in the report.
		LetterAnswers.Letter letter = LetterAnswers.deliver(server, "anna", 3, "system", "Scouted", "22#Oakvale$20#15$21#27$15#800$0#40$3#7$27#3");
		ScoutReportActivity scout = open(ScoutReportActivity.class, letter, R.id.layout_scout_report);
		// The target line is scout_report_info formatted with the name and both coordinates.
		assertEquals(scout.getString(R.string.scout_report_info, "Oakvale", 15, 27),
				((TextView) scout.findViewById(R.id.textview_scout_target)).getText().toString());
		assertTrue(texts(scout.findViewById(R.id.layout_scout_report)).containsAll(
				Arrays.asList("800", "Hidden attack skill: 7", "Enhancement level: 3")));
		scout.findViewById(R.id.button_scout_find_on_map).performClick();
		Intent map = shadowOf(scout).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		// Each coordinate has the default -1, so a missing extra fails the check instead of
		// matching.
		assertEquals(15, map.getIntExtra("positionx", -1));
		assertEquals(27, map.getIntExtra("positiony", -1));
		assertEquals(503, map.getIntExtra("SCOUT_FIND_ON_MAP", -1));
	}

	@Test
	public void huntReportShowsTheMoneyAndThePlace() throws Exception {
		// Kind 4, whose content gives the place name, the second name and the 350 money.
		LetterAnswers.Letter letter = LetterAnswers.deliver(server, "anna", 4, "system", "Hunt", "20#Dark wood$21#Wolf$1#350");
		HuntReortActivity hunt = open(HuntReortActivity.class, letter, R.id.textview_hunt_point);
		assertEquals("350", ((TextView) hunt.findViewById(R.id.textview_hunt_money)).getText().toString());
		// Both names go into one hunt_report_from_map line.
		assertEquals(hunt.getString(R.string.hunt_report_from_map, "Dark wood", "Wolf"),
				((TextView) hunt.findViewById(R.id.textview_hunt_point)).getText().toString());
	}

	@Test
	public void warReportShowsTurnsAndTheLoot() throws Exception {
		LetterAnswers.Letter letter = LetterAnswers.deliver(server, "anna", 2, "system", "Battle",
				"0#anna#bob#12$1#1#0#100#2#1#30#5$51#10#20#30#40$50#0#won");
		// The war report screen fills this layout, so the wait covers every row below.
		WarReportActivity war = open(WarReportActivity.class, letter, R.id.linearlayout_war_report);
		View report = war.findViewById(R.id.linearlayout_war_report);
		// Turn 1 and the loot numbers 10 to 40 each show as a text of their own.
		assertTrue(texts(report).contains(war.getString(R.string.war_report_turn, 1)));
		assertTrue(texts(report).contains(war.getString(R.string.war_report_final_result_despoil_result, "anna")));
		assertTrue(texts(report).containsAll(Arrays.asList("10", "20", "30", "40")));
		assertTrue(texts(report).contains(war.getString(R.string.war_report_final_result_info, "anna", "won")));
	}

	@Test
	public void onlyPlayerLettersOfferAReply() throws Exception {
		// Kind 1 is read on the same screen, but its reply button is made invisible rather than
		// gone.
		LetterAnswers.Letter letter = LetterAnswers.deliver(server, "anna", 1, "bob", "Alliance news", "Meet at dawn");
		NormalLetterActivity read = open(NormalLetterActivity.class, letter, R.id.textview_letter_content);
		assertEquals(View.INVISIBLE, read.findViewById(R.id.activity_template_button_left).getVisibility());
	}

	@Test
	public void aLetterWithoutVersionClosesAndAMissingOneShowsTheError() throws Exception {
		// Without an intent there is no version extra, and the screen finishes.
		NormalLetterActivity none = Robolectric.buildActivity(NormalLetterActivity.class).setup().get();
		assertTrue(none.isFinishing());
		// No 997 request was made, so the screen closed before asking the server.
		assertEquals(0, requestsOf(997));
		// 424242 was never delivered, so the server has no such letter.
		Intent intent = new Intent().putExtra("version", 424242);
		Robolectric.buildActivity(NormalLetterActivity.class, intent).setup().get();
		// Exactly one request goes out for the unknown version.
		waitFor(() -> requestsOf(997) == 1);
		// The progress overlay is a dialog too: wait for the one with the error.
		String error = RuntimeEnvironment.getApplication().getString(R.string.network_error);
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && texts(d.getWindow().getDecorView()).contains(error);
		});
		assertTrue(dialogTexts().contains(error));
	}
}
