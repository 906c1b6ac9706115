/*
 * Runs a login in the background with the first three params, each turned into text, and returns
 * LoginUtil.loginManually's result under code 24, the same code AccountFiveTask uses.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;
import com.melrolio.kingdom.util.TextHelper;

public final class AccountCreateTask extends MessageTask {
	public AccountCreateTask(ResponseHandler handler) {
		super(handler, 24);
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object[] user = (Object[]) params;
		// A null element becomes the text "null" through String.valueOf instead of throwing, but
		// fewer than three elements throws ArrayIndexOutOfBoundsException; the third element is
		// given to TextHelper.parseInt with 0 as its second argument.
		return LoginUtil.loginManually(String.valueOf(user[0]), String.valueOf(user[1]),
				TextHelper.parseInt(String.valueOf(user[2]), 0));
	}

}
