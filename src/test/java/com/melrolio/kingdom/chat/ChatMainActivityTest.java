package com.melrolio.kingdom.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.chat.AllienceChatActivity;
import com.melrolio.kingdom.activity.chat.ChatSubAcvitityTemplate;
import com.melrolio.kingdom.activity.chat.PrivateChatActivity;
import com.melrolio.kingdom.activity.chat.WorldChatActivity;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.stub.ChatAnswers;

import org.junit.Test;

public class ChatMainActivityTest extends ChatTestBase {

	@Test
	public void chatOpensWithItsTabsAndShowsThePolledMessages() throws Exception {
		// The city asked for the chat server (231) and its range (801); the chat asks 801 again,
		// then the friend and block lists and the first poll.
		assertTrue(requestsOf(231) > 0);
		// Exactly two: one from the city and one from the chat.
		assertEquals(2, requestsOf(801));
		TabHost host = chat.getTabHost();
		assertEquals(WorldChatActivity.class.getName(),
				shadowOf(shadowOf(host).getSpecByTag("world")).getContentAsIntent().getComponent().getClassName());
		assertEquals(AllienceChatActivity.class.getName(),
				shadowOf(shadowOf(host).getSpecByTag("alliance")).getContentAsIntent().getComponent().getClassName());
		assertEquals(PrivateChatActivity.class.getName(),
				shadowOf(shadowOf(host).getSpecByTag("private")).getContentAsIntent().getComponent().getClassName());

		// Queued after the first poll has already been answered, so these arrive only with the
		// second poll.
		ChatAnswers.say(server, ChatAnswers.WORLD, "bob", "hello world");
		ChatAnswers.say(server, ChatAnswers.ALLIANCE, "carol", "to arms");
		ChatAnswers.say(server, ChatAnswers.PRIVATE, "dave", "psst");
		ChatSubAcvitityTemplate world = tab("world"), alliance = tab("alliance"), priv = tab("private");
		// Starting the tabs sends no poll of its own.
		assertEquals(1, requestsOf(817));
		// The next poll comes 12 s after the first one and its news reach every tab.
		waitUpTo(15, () -> rows(world).size() > 0 && rows(alliance).size() > 0 && rows(priv).size() > 0);
		assertEquals(2, requestsOf(817));
		assertEquals("[bob||hello world]", rows(world).toString());
		assertEquals("[carol||to arms]", rows(alliance).toString());
		String me = GameState.getCityList().kingdomName;
		String toMe = String.format(priv.getString(R.string.chat_activity_chat_holder_to_user), me);
		// Only the private row shows its "to" field, filled with the player's own name.
		assertEquals("[dave|" + toMe + "|psst]", rows(priv).toString());
		// A row's text reads against the colour that stands behind the list.
		ListView list = (ListView) world.findViewById(R.id.listview_chat);
		int text = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textview_msg)).getCurrentTextColor();
		// Luminance runs from 0 to 1, so a gap above 0.5 keeps the text readable against its
		// background.
		assertTrue(Math.abs(Color.luminance(text) - Color.luminance(behind(list))) > 0.5f);
	}

	/** The first plain colour behind a view, up to its window's background. */
	private static int behind(View v) {
		// The walk ends at the first parent that isn't a View, which is the window's root.
		for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			// getCurrent resolves a state list to the drawable for the view's present state.
			Drawable d = v.getBackground() == null ? null : v.getBackground().getCurrent();
			if (d instanceof ColorDrawable)
				return ((ColorDrawable) d).getColor();
		}
		throw new AssertionError("nothing behind the list");
	}
}
