/*
 * Posts request bodies to a server, splits the CRLF-separated reply into an iterator of lines, and
 * reads that iterator in a fixed order: a token, then a numeric status code, then either an error
 * message or the payload handed to a ResultHandler. sendRequest picks the target, postToUrl does
 * the post and split, and dispatchResponse consumes the lines.
 */
package com.melrolio.kingdom.protocol;

import android.text.TextUtils;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;

import java.util.Arrays;
import java.util.Iterator;

public final class ServerProtocol {

	private static boolean initialized = false;
	
	// ////////////////////////////////////////////////////ERROR
	// CODE///////////////////////////////////

	public static String errorMessage(int errorCode){
		return String.format(Kingdom.application.getString(R.string.error_no_unknow_error), errorCode);
	}

	/**
	 * Each value goes on its own CRLF-terminated line: command code, current time in milliseconds,
	 * token, then each param in order. For example, buildLog(5, "t", "a") gives
	 * "5\r\n<millis>\r\nt\r\na\r\n".
	 */
	public static String buildLog(int cmdCode, String token, Object... params) {
		StringBuffer sb = new StringBuffer();
		sb.append(cmdCode);
		sb.append("\r\n");
		sb.append(System.currentTimeMillis());
		sb.append("\r\n");
		sb.append(token);
		sb.append("\r\n");
		for (Object param : params) {
			sb.append(param);
			sb.append("\r\n");
		}

		return sb.toString();
	}

	@SuppressWarnings("rawtypes")
	public static Iterator sendRequest(String content) {
		String accountId = LoginUtil.getAccountId();
		String url = accountId;
		// The account id becomes the target unless it is null or blank, in which case the fixed
		// passport URL is used.
		if (accountId == null || accountId.trim().equals(""))
			url = "https://accounts.example/passport/port_device.php";
		return postToUrl(content, url);
	}

	@SuppressWarnings("rawtypes")
	public static Iterator postToUrl(String content,String url){
		Logger.logInfo("Post Content", content);
		String result = NetRequestSender
				.postWithRetry(content, url, 20000, 0);
		Logger.logInfo("Result Content",
				"============  send  ============");
		Logger.logInfo("Result Content", "target url :" + url);
		Logger.logInfo("Result Content", content);
		Logger.logInfo("Result Content", "^^^^^^^^^^^^ result ^^^^^^^^^^^^");
		Logger.logInfo("Result Content", result);
		// A null reply yields null rather than an iterator, and dispatchResponse then parses
		// nothing.
		return result != null ? Arrays.asList(TextUtils.split(result, "\r\n"))
				.iterator() : null;		
	}

	@SuppressWarnings("rawtypes")
	public static void dispatchResponse(Response response, Iterator itors,ResultHandler handler,Object... params) {
		if (response == null)
			throw new IllegalArgumentException("feedback should not be null.");

		try {
			if (itors != null) {
				if (response == null || itors == null)
					throw new IllegalArgumentException(
							"Feedback or itors be null.");
				// The token must be the first line and the code the second; a missing line throws,
				// and the catch below logs it.
				if (itors.hasNext())
					response.token = (String) itors.next();
				else
					throw new IllegalArgumentException(
							"Could not get tokens from itors.");

				if (itors.hasNext()) {
					response.code = Integer.parseInt((String) itors.next());
				}
				else {
					throw new IllegalArgumentException(
							"Could not get tokens from itors.");
				}

				// Any nonzero code only sets the message and returns, so parseResponse runs only
				// for code 0.
				if (response.code != 0) {
					Logger.error("on error,code: " + response.code);
					
					// Codes other than 1, 2, 2000 and 2001 let the handler build the message from
					// the remaining lines.
					if (response.code == 1) {
						response.message = String.format(Kingdom.application.getString(R.string.error_no_unknow_error,1));
	                }
					// standard error code
					else if (response.code == 2) {					
						// For code 2 the message is the third line; if it is absent, next() throws
						// and the catch handles it.
						response.message = (String) itors.next();
					}
					// session timeout
					else if (response.code == 2000) {
						response.message = Kingdom.application.getString(R.string.session_timeout);
						Account2 account = LoginUtil.readSavedLogin(Kingdom.application.getApplicationContext());
						if(account != null)
							LoginUtil.loginWithAccount(account, 0);
					}
					else if (response.code == 2001) {						
						response.message = Kingdom.application.getString(R.string.only_support_one_device);
					} else			
						handler.fillMessage(itors, response);
					
					return;
				}

				// With code 0 and no lines left, the response keeps only its token and code.
				if (itors.hasNext())
					handler.parseResponse(itors, response, params);
			}
		} catch (RuntimeException e) {
			// Runtime failures, including a non-numeric code, are logged and swallowed, so callers
			// get a partly filled response instead of an exception.
			Logger.logError("Parsing Error",
					String.format("ErrorFound:%1$s\n", e.toString()));
			e.printStackTrace();
		}
	}
}
