/*
 * Queries server info from two Strings in the background under code 262.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AccountPairTask extends MessageTask {
	public AccountPairTask(ResponseHandler handler) {
		super(handler, 262);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Casting the whole varargs array to String[] only succeeds when the caller's array was
		// created as a String[]; an Object[] holding Strings still throws ClassCastException.
		String[] user = (String[]) params;
		return LoginUtil.queryServerInfo(user[0], user[1]);
	}
}
