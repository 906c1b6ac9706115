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
		String[] user = (String[]) params;
		// Needs a String[] of at least five elements, passed in this order.
		return LoginUtil.queryAccountInfo(user[0], user[1], user[2], user[3], user[4]);
	}
}
