/*
 * Sends device info through LoginUtil.sendDeviceInfo in the background under code 32; any params
 * passed in are ignored.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class AccountListTask extends MessageTask {
	public AccountListTask(ResponseHandler handler) {
		super(handler, 32);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return LoginUtil.sendDeviceInfo();
	}
}
