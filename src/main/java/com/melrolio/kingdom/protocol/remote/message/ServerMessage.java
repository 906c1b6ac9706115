package com.melrolio.kingdom.protocol.remote.message;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.protocol.data.response.Response;

/**
 * The login server's reply: the account it fills (game URL and session key) and the server time.
 */
public class ServerMessage extends Response {
	/**
	 * Created with the message, so the parser fills it in place.
	 */
	private final Account2 account = new Account2();
	private long serverTime;

	public Account2 getAccount() {
		return account;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	/** The token line of the login reply. */
	public String getDeviceToken() {
		// There is no separate field: this is Response's token.
		return token;
	}
}
