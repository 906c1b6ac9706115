/*
 * Runs one block-list operation chosen at construction: add or remove the name in the first param,
 * or fetch the whole list, returning the result under the code the caller supplies.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class ActionListTask extends MessageTask {
	/**
	 * The constructor always overwrites this GETLIST default, so a null action passed in makes the
	 * switch below throw NullPointerException.
	 */
	private ListAction action = ListAction.GETLIST;

	public ActionListTask(ResponseHandler listener, int code, ListAction action) {
		super(listener, code);
		this.action = action;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This cast runs even for GETLIST, so the params array must be a String[] in every case,
		// though GETLIST never reads it.
		String[] args = (String[]) params;
		switch (action) {
		case ADD:
			return FriendManager.addBlock(args[0]);
		case REMOVE:
			return FriendManager.removeBlock(args[0]);
		case GETLIST:
			return FriendManager.fetchBlockList();
		default:
			return null;
		}
	}
}
