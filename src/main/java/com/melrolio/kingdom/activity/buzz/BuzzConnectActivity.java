/*
 * Runs the Buzz connection screen and the OAuth 1.0 flow behind it, for the anonymous consumer. A
 * temporary token is fetched and the authorization URL is saved in the preferences file named by
 * appName. OAuthActivity then shows that URL, and the callback URL comes back here through
 * onNewIntent. There it is traded for an access token, which is saved and used to sign later
 * requests on the shared transport. Static fields keep the transport, credentials and callback URI
 * across instances, so postToBuzz depends on a constructed instance and on onNewIntent having
 * installed signing. The on and off buttons set GameState.buzzEnabled and save it under a
 * per-account key.
 */
package com.melrolio.kingdom.activity.buzz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.api.client.auth.oauth.OAuthAuthorizeTemporaryTokenUrl;
import com.google.api.client.auth.oauth.OAuthCallbackUrl;
import com.google.api.client.auth.oauth.OAuthCredentialsResponse;
import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.googleapis.GoogleTransport;
import com.google.api.client.googleapis.auth.oauth.GoogleOAuthGetAccessToken;
import com.google.api.client.googleapis.auth.oauth.GoogleOAuthGetTemporaryToken;
import com.google.api.client.googleapis.json.JsonCContent;
import com.google.api.client.googleapis.json.JsonCParser;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpTransport;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.facebook.LoginButton;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.NetRequestSender;
import com.melrolio.kingdom.protocol.net.handler.BaseResponseHandler;

import java.io.IOException;
import java.sql.Date;

public class BuzzConnectActivity extends KingdomActivty {

	/**
	 * Shared by every instance and the static methods; each construction replaces it, so signing
	 * installed on an earlier transport is not carried over.
	 */
	private static HttpTransport transport;
	/**
	 * Callback URL from the authorization page, either just received or loaded from preferences;
	 * while non-null, ConnectClickListener refuses to start a new login.
	 */
	public static String callbackUri;

	/**
	 * The saved access token and secret, read by loadSavedTokens; onNewIntent rebuilds credentials
	 * from them when no new callback arrives.
	 */
	private static String oauthToken;
	private static String tokenSecret;
	/**
	 * Latest credentials: temporary after a token request, access after a successful exchange;
	 * createOAuthParameters reads their tokenSecret, so they decide which secret signs each
	 * request.
	 */
	private static OAuthCredentialsResponse credentials;
	/**
	 * Display name sent with token requests and also the preferences file name; onCreate replaces
	 * it with the app_name resource, and later reads and writes use that name.
	 */
	public static String appName = "Castle Realm";
	/**
	 * Set by the close button and cleared in onCreate; OAuthActivity reads it on back press to
	 * decide whether to reopen this screen.
	 */
	public  static boolean closed=false;
	/**
	 * Set on back press; once true, storeAuthorizeUrl builds the URL without the temporary token.
	 */
	private  static boolean backPressed=false;

	private String verifier;

	/**
	 * The low-level transport is set process-wide before GoogleTransport.create, so the new
	 * transport is built on it.
	 */
	public BuzzConnectActivity() {
		// initialize transport; its requests reach the servers that the setting names
		HttpTransport.setLowLevelHttpTransport(ServerHttpTransport.INSTANCE);
		transport = GoogleTransport.create();
		((GoogleHeaders) transport.defaultHeaders).setApplicationName(appName);
	}

	/*
	 * ******************** Buzz respective part ***********************
	 */
	public static void postToBuzz(String levelUp, String target,
			String buildind, String troops) {
		// Lines are joined with newlines except the last pair; for inputs A, B, C, D the text is
		// "A\nB\nC\rD".
		String text = "";
		text+= levelUp + "\n";
		text+= target + "\n";
		text+= buildind + "\r" + troops;

		// posting to activity
		ActivityPayload payload = new ActivityPayload();
		payload.content = new ActivityContent();
		Date date = new Date(System.currentTimeMillis());
		payload.content.text = text;
		try {
			HttpRequest request;

			// Posts the payload as JSON-C to the signed-in user's own stream; the reply is parsed
			// and dropped, and an IOException is only printed, so callers get no failure signal.
			request = transport.buildPostRequest();
			request.url = new JsonRequest("https://www.googleapis.com/buzz/v1/" + "activities/"
					+ "@me" + "/" + "@self");
			JsonCContent content = new JsonCContent();
			content.data = payload;
			request.content = content;
			request.execute().parseAs(ActivityPayload.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// step 1: get request token and store the authorization url

	public static void storeAuthorizeUrl() {
		// Step 1 asks for a temporary token whose callback uses the app's own scheme, which
		// OAuthWebViewClient watches for. On IOException credentials keeps its previous value,
		// possibly null.
		GoogleOAuthGetTemporaryToken accessor = new GoogleOAuthGetTemporaryToken();
		accessor.signer = createOAuthParameters();
		accessor.consumerKey = "anonymous";
		accessor.scope = "https://www.googleapis.com/auth/buzz";
		accessor.displayName = appName;
		accessor.callback = "buzz-castlerealm:///";
		try {
			credentials = accessor.execute();
		} catch (IOException e) {

			e.printStackTrace();
		}

		// Get the token to use in the authorization URL...
		OAuthAuthorizeTemporaryTokenUrl authorizeUrl = new OAuthAuthorizeTemporaryTokenUrl(
				"https://www.google.com/buzz/api/auth/OAuthAuthorizeToken");
		authorizeUrl.set("scope", "https://www.googleapis.com/auth/buzz");
		authorizeUrl.set("domain", "anonymous");
		authorizeUrl.set("xoauth_displayname", appName);

		// After a back press, or when no token was obtained, the token is left off the URL.
		if (!backPressed && credentials != null) {
			authorizeUrl.temporaryToken = credentials.token;
		}

		String str = authorizeUrl.build();
		// The authorization page is asked of the server that the setting names.
		Uri uri = Uri.parse(NetRequestSender.serverUrl(str));

		// commit writes synchronously, so OAuthActivity finds the URL under this key when it
		// starts.
		SharedPreferences settings = Kingdom.application
				.getApplicationContext()
				.getSharedPreferences(appName, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("OAuthAuthorizeTemporaryTokenUrl", uri.toString());
		editor.commit();
	}

	// signer for the anonymous consumer, carrying the current token secret if any
	private static OAuthHmacSigner createOAuthParameters() {
		// The consumer secret "anonymous" pairs with consumerKey "anonymous"; the token secret is
		// added only once credentials exist, so the first temporary-token request is signed with
		// the consumer secret alone.
		OAuthHmacSigner oauthParameters = new OAuthHmacSigner();

		if (credentials != null) {
			oauthParameters.tokenSharedSecret = credentials.tokenSecret;
		}
		oauthParameters.clientSharedSecret = "anonymous";
		return oauthParameters;
	}

	/**
	 * Reads back the four values onNewIntent saves; absent keys give null, so on a first run
	 * callbackUri stays null and login is allowed.
	 */
	public final void loadSavedTokens() {
		SharedPreferences settings = Kingdom.application
				.getApplicationContext()
				.getSharedPreferences(appName, 0);
		oauthToken = settings.getString("oauth_token", null);
		tokenSecret = settings.getString("oauth_token_secret", null);
		verifier = settings.getString("oauth_verifier", null);
		callbackUri = settings.getString("uri", null);
	}

	/**
	 * Runs the same temporary-token request as storeAuthorizeUrl, then calls onNewIntent with no
	 * intent, which takes its else branch and rebuilds credentials from the saved token pair.
	 */
	public final void startAuthorization() {
		GoogleOAuthGetTemporaryToken accessor = new GoogleOAuthGetTemporaryToken();
		accessor.signer = createOAuthParameters();
		accessor.consumerKey = "anonymous";
		accessor.scope = "https://www.googleapis.com/auth/buzz";
		accessor.displayName = appName;
		accessor.callback = "buzz-castlerealm:///";
		try {
			credentials = accessor.execute();
		} catch (IOException e) {

			e.printStackTrace();
		}

		// Get the token to use in the authorization URL...
		OAuthAuthorizeTemporaryTokenUrl authorizeUrl = new OAuthAuthorizeTemporaryTokenUrl(
				"https://www.google.com/buzz/api/auth/OAuthAuthorizeToken");
		authorizeUrl.set("scope", "https://www.googleapis.com/auth/buzz");
		authorizeUrl.set("domain", "anonymous");
		authorizeUrl.set("xoauth_displayname", appName);
		// The token is left off if the token request above failed on its first run.
		if (credentials != null) {
			authorizeUrl.temporaryToken = credentials.token;
		}

		onNewIntent(null);
	}

	/**
	 * Package-private so the on and off listeners can update the status text.
	 */
	TextView statusView;
	private View.OnClickListener loginListener = new ConnectClickListener(this);
	private LoginButton loginButton;
	private Button onButton;
	private Button offButton;

	private View.OnClickListener enableListener = new EnableClickListener(this);
	private View.OnClickListener disableListener = new DisableClickListener(
			this);

	Context context = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_connect);

		// Must run before loadSavedTokens, because that and the later preference calls use appName
		// as the file name.
		appName=getString(R.string.app_name);

		context=this;
		// Reset so that a back press in OAuthActivity returns to this screen.
		closed=false;
		// Runs before the login listener is attached, so callbackUri already reflects any saved
		// login when the button is first clicked.
		loadSavedTokens();
		loginButton = (LoginButton) findViewById(R.id.login);
		loginButton.setImageResource(R.drawable.buzz_logo); 
		onButton = (Button) findViewById(R.id.on);
		offButton = (Button) findViewById(R.id.off);
		closeButton = (Button) findViewById(R.id.close);
		titleView = (TextView) findViewById(R.id.facebook_title_bar);
		titleView.setText("Buzz");

		statusView = (TextView) findViewById(R.id.onoffmsg);
		tipsView = (TextView) findViewById(R.id.tips);
		tipsView.setText(getString(R.string.buzz_tips));
		
		onButton.setText(getString(R.string.on));
		offButton.setText(getString(R.string.off));
		closeButton.setText(getString(R.string.close));
		
		onButton.setOnClickListener(enableListener);
		offButton.setOnClickListener(disableListener);
		closeButton.setOnClickListener(closeListener);
		// The key is per account, built from user id, then server id, then "_buzz".
		if (GameState.getCityList() != null) {
			// The leading "" makes + concatenate rather than add; user id 12 and server id 3 give
			// "123_buzz".
			prefsKey = "" + GameState.getCityList().userId
					+ GameState.getCityList().serverId + "_buzz";
		} else {			
			// finish only schedules the close; the rest of onCreate still runs with prefsKey left
			// null.
			this.finish();
		}
		
		// The on and off flag is kept in the default preferences, apart from the appName file that
		// holds tokens.
		prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Status text follows the in-memory GameState flag, not the stored preference.
		if (GameState.buzzEnabled == true) {
			statusView.setText(getString(R.string.on));
		} else {
			statusView.setText(getString(R.string.off));
		}

		loginButton.setOnClickListener(loginListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Back marks backPressed, which storeAuthorizeUrl reads later, and closes the screen;
		// other keys report as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed=true;
			this.finish();
			return true;
		}
		return false;
	}

	SharedPreferences prefs;
	String prefsKey;
	private View.OnClickListener closeListener = new CloseClickListener(this);
	private Button closeButton;
	private TextView titleView;
	private TextView tipsView;

	/**
	 * This activity is both the handler's target and its progress-overlay host;
	 * ConnectClickListener passes this handler to its query task.
	 */
	BaseResponseHandler requestHandler = new BuzzRequestHandler(this, this);

	/**
	 * The else branch runs when a callback URI is already known or no intent was given, as in
	 * startAuthorization.
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		// step3 : store authorized credentials
		if (callbackUri == null && intent != null) {

			// use input intent to get data
			// 在Intent中获取返回结果 url
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String url = bundle.getString("url");
				callbackUri = url;
			} else {
				// With no extras callbackUri stays null, so the exchange below is skipped.
				this.finish();
			}
		} else {

			credentials = new OAuthCredentialsResponse();
			credentials.token = oauthToken;
			credentials.tokenSecret = tokenSecret;
		}

		// OAuthCallbackUrl takes the token and verifier from the callback's query string for the
		// access-token request.
		if (callbackUri != null) {
			OAuthCallbackUrl callbackUrl;
			callbackUrl = new OAuthCallbackUrl(callbackUri.toString());

			GoogleOAuthGetAccessToken accessor = new GoogleOAuthGetAccessToken();
			accessor.temporaryToken = callbackUrl.token;
			accessor.verifier = callbackUrl.verifier;
			accessor.signer = createOAuthParameters();
			accessor.consumerKey = "anonymous";

			try {
				// On success all four values are saved for loadSavedTokens; on IOException
				// credentials keeps its prior value and nothing is saved.
				credentials = accessor.execute();
				SharedPreferences settings = Kingdom.application.getSharedPreferences(appName,
						0);
				SharedPreferences.Editor editor = settings.edit();

				editor.putString("oauth_token", credentials.token);
				editor.putString("oauth_token_secret", credentials.tokenSecret);
				editor.putString("oauth_verifier", accessor.verifier);
				editor.putString("uri", callbackUri.toString());
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// No access was granted and none was saved: there is nothing to sign with.
			if (credentials == null) {
				return;
			}
			// Installs Authorization-header signing with the access token on the shared transport
			// and adds the JSON-C parser that postToBuzz's parseAs needs.
			OAuthParameters request = new OAuthParameters();
			request.consumerKey = "anonymous";
			request.signer = createOAuthParameters();
			request.token = credentials.token;
			request.signRequestsUsingAuthorizationHeader(transport);
			transport.addParser(new JsonCParser());
		}

	}
}
