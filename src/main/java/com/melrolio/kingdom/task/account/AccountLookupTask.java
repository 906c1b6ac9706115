/*
 * Same call as AccountEntryTask but with 1 instead of 0 as loginWithAccount's second argument;
 * params[0] must be an Account2 or the cast throws ClassCastException.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AccountLookupTask extends MessageTask {
	public AccountLookupTask(ResponseHandler handler) {
		super(handler, 25);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return LoginUtil.loginWithAccount((Account2) params[0], 1);
	}
}
