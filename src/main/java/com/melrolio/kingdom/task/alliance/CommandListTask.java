/*
 * Runs one friend-list operation chosen at construction: add or remove the name in the first
 * param, or fetch the whole list, returning the result under the code the caller supplies.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class CommandListTask extends MessageTask {
	/**
	 * The constructor always overwrites this GETLIST default, so a null command passed in makes
	 * the switch below throw NullPointerException.
	 */
	private ListCommand command = ListCommand.GETLIST;

	public CommandListTask(ResponseHandler listener, int code, ListCommand command) {
		super(listener, code);
		this.command = command;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This cast runs even for GETLIST, so the params array must be a String[] in every case,
		// though GETLIST never reads it.
		String[] args = (String[]) params;
		switch (command) {
		case ADD:
			return FriendManager.addFriend(args[0]);
		case REMOVE:
			return FriendManager.removeFriend(args[0]);
		case GETLIST:
			return FriendManager.fetchFriendList();
		default:
			return null;
		}
	}
}
