/*
 * Posts the account name and C2DM registration id as a URL-encoded form to the push server and
 * reports whether it answered HTTP 200. One DefaultHttpClient is created on the first call and
 * kept in a static field for later calls. It uses 30-second connect, socket-read and
 * connection-manager timeouts.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.accounts.Account;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.melrolio.kingdom.protocol.NetRequestSender;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class TokenUploader {
	/**
	 * Created lazily on the first upload and shared by every later upload.
	 */
	private static DefaultHttpClient httpClient = null;

	/**
	 * Posts the account name and the C2DM registration id to the push server.
	 * 
	 * @param account
	 * @param registrationId
	 * @return true if the server answered with HTTP 200
	 */
	public static boolean uploadRegistrationId(final Account account,
			final String registrationId) {
		boolean okCode = false;

		try {
			if (httpClient == null) {
				httpClient = new DefaultHttpClient();
				final HttpParams params = httpClient.getParams();
				// 30 * 1000 ms is 30 seconds; the same value bounds the read wait and the wait for
				// a pooled connection.
				HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
				HttpConnectionParams.setSoTimeout(params, 30 * 1000);
				ConnManagerParams.setTimeout(params, 30 * 1000);
			}

			HttpResponse httpResponse;

			// The push server's address comes through the setting, like every server's.
			HttpPost registerPost = new HttpPost(NetRequestSender.serverUrl(
					"http://push-server.example/token"));
			final List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("accountName",
					account.name));
			nameValuePairs.add(new BasicNameValuePair("registrationId",
					registrationId));
			registerPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpResponse = httpClient.execute(registerPost);
			// Any other status, for example 201 or 500, counts as failure.
			okCode = httpResponse.getStatusLine().getStatusCode() == 200;
		} catch (final UnsupportedEncodingException e) {
			okCode = false;
		} catch (final IOException e) {
			okCode = false;
		} catch (final NullPointerException e) {
			okCode = false;
		}
		return okCode;
	}
}
