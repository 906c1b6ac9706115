/*
 * Shows the Buzz authorization page in a title-less WebView. The URL is the one storeAuthorizeUrl
 * saved under "OAuthAuthorizeTemporaryTokenUrl" in the appName preferences file.
 * OAuthWebViewClient catches the callback and hands it to BuzzConnectActivity, and back returns to
 * that screen unless it was closed.
 */
package com.melrolio.kingdom.activity.buzz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;

import java.util.regex.Pattern;

public class OAuthActivity extends KingdomActivty {

	private WebView browser;
	private String tokenUrl;

	/**
	 * Captures the verifier up to the next ampersand; "?oauth_token=t&oauth_verifier=v9&x=1"
	 * yields "v9".
	 */
	private static Pattern verifierPattern = Pattern
			.compile("oauth_verifier=([^&]+)");
	private WebViewClient webClient = new OAuthWebViewClient(this);
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
		setContentView(R.layout.buzz_webview);
		browser = (WebView) findViewById(R.id.browser);

		WebSettings settings = browser.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		browser.setWebViewClient(webClient);

		SharedPreferences prefs = this.getSharedPreferences(
				BuzzConnectActivity.appName, 0);
		// The overlay stays up until OAuthWebViewClient.onPageFinished hides it; with no saved URL
		// nothing loads and it stays shown.
		getProgressOverlay().hide();
		getProgressOverlay().show();
		tokenUrl = prefs.getString("OAuthAuthorizeTemporaryTokenUrl",
				null);
		if (tokenUrl != null) {
			browser.loadUrl(tokenUrl);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Reopens BuzzConnectActivity unless its close button set closed; this screen finishes
			// either way.
			if(!BuzzConnectActivity.closed){
				Intent intent = new Intent();
				intent.setClass(context, BuzzConnectActivity.class);
				startActivity(intent);
			}
			
			this.finish();
			return true;
		}
		return false;
	}
}
