/*
 * Checks the dialog that a long press on a world chat row opens. Two world messages are queued on
 * the server before the chat first polls, so the world tab already shows them when it opens. Each
 * test long-presses a sender's row, checks the dialog text and clicks its left or right button. It
 * then waits for FriendManager's friend or block list to change and checks both the request the
 * client sent and what the server recorded through ChatAnswers.
 */
package com.melrolio.kingdom.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.chat.ChatSubAcvitityTemplate;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.stub.ChatAnswers;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Long press on a chat row: friend, block, and (for a muted player) mute. */
public class ChatUserActionTest extends ChatTestBase {
	/**
	 * On a row from someone on neither list, the left button adds a friend and the right one
	 * blocks. Once the name is on a list, the left button removes it again.
	 */
	private static final int LEFT = R.id.dialog_template_button_left, RIGHT = R.id.dialog_template_button_right;

	/**
	 * The messages have to be queued here, before the first poll; otherwise they would only arrive
	 * with the next poll, 12 s later.
	 */
	@Override
	protected void beforeChatOpens() {
		ChatAnswers.say(server, ChatAnswers.WORLD, "bob", "hi from bob");
		ChatAnswers.say(server, ChatAnswers.WORLD, "Admin", "hi from Admin");
	}

	private ChatSubAcvitityTemplate worldWith(String sender) throws Exception {
		ChatSubAcvitityTemplate world = tab("world");
		// World rows hide the recipient, so a row reads "sender||hi from sender".
		assertTrue(rows(world).contains(sender + "||hi from " + sender));
		return world;
	}

	@Test
	public void longPressAddsAFriendAndThenRemovesIt() throws Exception {
		ChatSubAcvitityTemplate world = worldWith("bob");
		longPress(world, "bob");
		// A sender on neither list gets the "how to deal" prompt.
		assertTrue(dialogTexts().contains(String.format(world.getString(R.string.chat_activity_howto_deal), "bob")));
		clickDialog(LEFT);
		waitFor(() -> FriendManager.getFriendList().contains("bob"));
		assertEquals(Arrays.asList("bob"), lastArgs(811));
		assertEquals(Arrays.asList("bob"), ChatAnswers.friends(server, "anna"));

		longPress(world, "bob");
		// The second press finds bob in the friend list, so the prompt changes and the left button
		// now removes him, sending request 813.
		assertTrue(dialogTexts().contains(String.format(world.getString(R.string.chat_activity_in_friend_list), "bob")));
		clickDialog(LEFT);
		waitFor(() -> !FriendManager.getFriendList().contains("bob"));
		assertEquals(Arrays.asList("bob"), lastArgs(813));
		assertEquals(Collections.emptyList(), ChatAnswers.friends(server, "anna"));
	}

	@Test
	public void longPressBlocksAndThenUnblocks() throws Exception {
		ChatSubAcvitityTemplate world = worldWith("bob");
		longPress(world, "bob");
		clickDialog(RIGHT);
		waitFor(() -> FriendManager.getBlockList().contains("bob"));
		assertEquals(Arrays.asList("bob"), lastArgs(816));
		assertEquals(Arrays.asList("bob"), ChatAnswers.blocks(server, "anna"));

		longPress(world, "bob");
		// A blocked sender gets the "in block list" prompt, and here the left button unblocks him,
		// sending request 818.
		assertTrue(dialogTexts().contains(String.format(world.getString(R.string.chat_activity_in_block_list), "bob")));
		clickDialog(LEFT);
		waitFor(() -> !FriendManager.getBlockList().contains("bob"));
		assertEquals(Arrays.asList("bob"), lastArgs(818));
		assertEquals(Collections.emptyList(), ChatAnswers.blocks(server, "anna"));
	}

	@Test
	public void aMutedPlayerIsOfferedMuteInsteadOfBlock() throws Exception {
		ChatSubAcvitityTemplate world = worldWith("bob");
		// Nothing in the client sets this flag; it stands for a player the game has muted.
		GameState.getCityList().muted = true;
		longPress(world, "bob");
		// With the flag set, the right button's label becomes mute instead of block.
		assertEquals(world.getString(R.string.chat_activity_mute), dialogButton(RIGHT));
		clickDialog(RIGHT);
		// One click on mute sends two requests, 819 and 822, and each carries the sender's name.
		waitFor(() -> requestsOf(819) == 1 && requestsOf(822) == 1);
		assertEquals(Arrays.asList("bob"), lastArgs(819));
		assertEquals(Arrays.asList("bob"), lastArgs(822));
		assertTrue(dialogTexts().contains(String.format(world.getString(R.string.chat_activity_mute_suffully), "bob")));
		assertEquals(Arrays.asList("bob"), ChatAnswers.muted(server));
	}

	@Test
	public void theAdministratorCannotBeBefriendedOrBlocked() throws Exception {
		ChatSubAcvitityTemplate world = worldWith("Admin");
		longPress(world, "Admin");
		// Both buttons are refused for "Admin" in the client itself. That is why, after the pause,
		// neither the 811 nor the 816 count has moved.
		clickDialog(LEFT);
		assertTrue(dialogTexts().contains(String.format(world.getString(R.string.friend_block_activity_no_permission_put), "Admin")));
		longPress(world, "Admin");
		clickDialog(RIGHT);
		settle();
		assertEquals(0, requestsOf(811));
		assertEquals(0, requestsOf(816));
		assertFalse(FriendManager.getFriendList().contains("Admin"));
	}
}
