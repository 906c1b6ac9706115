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
		String[] user = (String[]) params;
		// Shares code 24 with AccountCreateTask; needs a String[] of at least five elements.
		return LoginUtil.registerAccount(user[0], user[1], user[2], user[3], user[4]);
	}

}
