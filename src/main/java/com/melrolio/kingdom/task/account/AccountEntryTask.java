/*
 * Logs in in the background with the Account2 in params[0], passing 0 as the second argument;
 * AccountLookupTask makes the same call with 1 under the same code 25.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AccountEntryTask extends MessageTask {
	public AccountEntryTask(ResponseHandler handler) {
		super(handler, 25);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return LoginUtil.loginWithAccount((Account2) params[0], 0);
	}
}
