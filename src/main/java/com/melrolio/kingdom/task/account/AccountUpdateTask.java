/*
 * Passes the first five params, cast to String, to LoginUtil.queryAccountInfo in the background
 * and returns its result under code 120.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AccountUpdateTask extends MessageTask {
	public AccountUpdateTask(ResponseHandler handler) {
		super(handler, 120);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// A non-String element throws ClassCastException at its cast; a null element is passed on
		// as null.
		Object[] user = params;
		// Needs at least five Strings, passed in this order.
		return LoginUtil.queryAccountInfo((String) user[0], (String) user[1], (String) user[2], (String) user[3], (String) user[4]);
	}
}
