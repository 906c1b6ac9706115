/*
 * Calls LoginUtil.registerAccount in the background with the first five params cast to String and
 * returns its result under code 24.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AccountFiveTask extends MessageTask {
	public AccountFiveTask(ResponseHandler handler) {
		super(handler, 24);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Elements are cast, not converted, so a non-String value throws ClassCastException, while
		// a null passes through as null.
		Object[] user = params;
		// Shares code 24 with AccountCreateTask; needs at least five Strings.
		return LoginUtil.registerAccount((String) user[0], (String) user[1], (String) user[2], (String) user[3], (String) user[4]);
	}

}
