package com.melrolio.kingdom.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.ServerTestBase;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.chat.ChatMessageViewHolder;
import com.melrolio.kingdom.activity.chat.ChatSubAcvitityTemplate;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs in, opens the city and from its Chat button the chat screen, and waits for the chat's first
 * loads. Robolectric doesn't run a TabActivity's tab activities, so tab() starts the one a tab names
 * with the chat screen as its parent, as the TabHost would.
 */
public abstract class ChatTestBase extends ServerTestBase {
	protected ChatMainActivity chat;
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void openChat() throws Exception {
		// This runs before login, so nothing left over from an earlier test reaches the new
		// session.
		freshStart();
		// The hook runs before login, so messages queued here come back with the chat's first
		// poll.
		beforeChatOpens();
		server.addAccount("anna", "secret");
		LoginUtil.loginManually("anna", "secret", 0);
		CityActivity city = start(CityActivity.class, null).get();
		// The chat button and the rows' names depend on the range and on kingdomName being loaded.
		waitFor(() -> requestsOf(801) > 0 && GameState.getCityList().kingdomName != null);
		city.findViewById(R.id.city_chat).performClick();
		// The chat gets the very intent the city's Chat button started.
		chat = start(ChatMainActivity.class, nextStarted(city)).get();
		// The chat's first loads are 812, 815 and the first poll, 817, plus both lists marked as
		// loaded.
		waitFor(() -> requestsOf(812) > 0 && requestsOf(815) > 0 && requestsOf(817) > 0
				&& FriendManager.isFriendListLoaded() && FriendManager.isBlockListLoaded());
	}

	/** A test's setup of the stand-in before the chat opens (and polls for the first time). */
	protected void beforeChatOpens() {
	}

	/**
	 * Stops every screen started here, so the chat's poll timer doesn't outlive the test, and lets a
	 * reply still on its way land in this test rather than in the next one's application.
	 */
	@After
	public void closeScreens() throws InterruptedException {
		// Screens close in reverse order of starting, so tabs and child screens go before the chat
		// that is their parent.
		for (int i = controllers.size() - 1; i >= 0; i--)
			controllers.get(i).pause().stop().destroy();
		settle();
	}

	/**
	 * The sandbox keeps the app's static state from test to test; this clears what a new process
	 * would start without: the loaded friend and block lists, the chat rows and the send cooldown.
	 */
	private static void freshStart() throws Exception {
		set(FriendManager.class, "friendListLoaded", false);
		set(FriendManager.class, "blockListLoaded", false);
		set(ChatSubAcvitityTemplate.class, "lastSendTime", 0L);
		FriendManager.getFriendList().clear();
		FriendManager.getBlockList().clear();
		GameRequests2.members.clear();
		GameRequests2.alliances.clear();
		GameRequests2.applications.clear();
		// Some tests set these on the shared city list, so they are put back for the next test.
		GameState.getCityList().cooldownLevel = 0;
		GameState.getCityList().muted = false;
	}

	/**
	 * This sets static fields only, since the target is null. A renamed field makes
	 * getDeclaredField throw.
	 */
	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Lets the tasks and the main looper run for half a second. */
	protected static void settle() throws InterruptedException {
		// The condition stays false until 500 ms have passed, so waitFor keeps the looper running
		// that whole time.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	/** waitFor for longer than its 10 s (the chat polls every 12 s). */
	protected static void waitUpTo(int seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Multiplying by 1000L keeps the product a long.
		long end = System.currentTimeMillis() + seconds * 1000L;
		// Each waitFor call gives up after 10 s, so it is called again until the deadline. Running
		// out of time returns quietly and leaves the failure to the caller's asserts.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			waitFor(() -> condition.getAsBoolean() || System.currentTimeMillis() >= end);
	}

	/**
	 * Every screen is registered so closeScreens can stop it. setup runs it through create, start
	 * and resume.
	 */
	protected <T extends Activity> ActivityController<T> start(Class<T> c, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(c, intent);
		controllers.add(controller);
		return controller.setup();
	}

	/** Starts the activity of the chat's tab with this tag ("world", "alliance", "private"). */
	@SuppressWarnings("unchecked")
	protected ChatSubAcvitityTemplate tab(String tag) throws Exception {
		// The intent comes from the tab's spec, the same one the TabHost would launch.
		Intent intent = shadowOf(shadowOf(chat.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		ActivityController<ChatSubAcvitityTemplate> controller = Robolectric.buildActivity(
				(Class<ChatSubAcvitityTemplate>) Class.forName(intent.getComponent().getClassName()), intent);
		// The parent is set before setup, so the tab sees the chat as its parent from onCreate on.
		shadowOf(controller.get()).setParent(chat);
		controllers.add(controller);
		return controller.setup().get();
	}

	/** The rows a chat tab's list shows, each as "from|to|text" (to empty when hidden). */
	protected static List<String> rows(Activity tab) {
		ListView list = (ListView) tab.findViewById(R.id.listview_chat);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			// A hidden "to" field leaves the middle part empty.
			TextView to = (TextView) row.findViewById(R.id.textview_to_user);
			out.add(((TextView) row.findViewById(R.id.textview_from_user)).getText() + "|"
					+ (to.getVisibility() == android.view.View.VISIBLE ? to.getText() : "") + "|"
					+ ((TextView) row.findViewById(R.id.textview_msg)).getText());
		}
		return out;
	}

	/** Long-presses the last row from this sender, as a user's long press on it does. */
	protected static void longPress(Activity tab, String sender) {
		ListView list = (ListView) tab.findViewById(R.id.listview_chat);
		// The search runs from the end, so the newest row from the sender is the one pressed.
		for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (sender.equals(((ChatMessageViewHolder) row.getTag()).getSender())) {
				// The listener is called directly, with the position also passed as the id.
				list.getOnItemLongClickListener().onItemLongClick(list, row, i, i);
				return;
			}
		}
		throw new AssertionError("no row from " + sender);
	}

	protected static void type(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.edittext_message_content)).setText(text);
	}

	/** Clicks the newest dialog's left or right button (R.id.dialog_template_button_left/right). */
	protected static void clickDialog(int buttonId) {
		// This is the most recent dialog, which may be an older one if the expected dialog never
		// opened.
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(buttonId).performClick();
	}

	protected static String dialogButton(int buttonId) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(buttonId)).getText().toString();
	}
}
