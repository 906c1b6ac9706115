package com.melrolio.kingdom.activity.buzz;

import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpTransport;
import com.google.api.client.javanet.NetHttpTransport;
import com.melrolio.kingdom.protocol.NetRequestSender;

import java.io.IOException;

/**
 * The low-level HTTP transport of the Buzz and OAuth requests: java.net's, with each URL's
 * scheme, host and port taken from the setting kingdom.server when it is set, as for every
 * server the game reaches (see NetRequestSender.serverUrl).
 */
final class ServerHttpTransport extends LowLevelHttpTransport {
	/**
	 * One shared instance; it keeps no state besides java.net's transport.
	 */
	static final ServerHttpTransport INSTANCE = new ServerHttpTransport();

	private final NetHttpTransport net = NetHttpTransport.INSTANCE;

	@Override
	public LowLevelHttpRequest buildDeleteRequest(String url) throws IOException {
		// Every build method maps the URL the same way before java.net builds the request. A new
		// method has to do the same.
		return net.buildDeleteRequest(NetRequestSender.serverUrl(url));
	}

	@Override
	public LowLevelHttpRequest buildGetRequest(String url) throws IOException {
		return net.buildGetRequest(NetRequestSender.serverUrl(url));
	}

	@Override
	public LowLevelHttpRequest buildPostRequest(String url) throws IOException {
		return net.buildPostRequest(NetRequestSender.serverUrl(url));
	}

	@Override
	public LowLevelHttpRequest buildPutRequest(String url) throws IOException {
		return net.buildPutRequest(NetRequestSender.serverUrl(url));
	}
}
