/*
 * Settings screen for server push. The image button starts C2DM registration, and the on/off
 * buttons write GameState.pushEnabled to default preferences under a device-based key. The
 * package-visible prefs, pushKey, statusText and the static instance are read and written directly
 * by the listener classes in this package. A "RegisterOk" receiver is registered in onStart and
 * removed in onDestroy, so the registration result can update this screen while it exists.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.facebook.LoginButton;
import com.melrolio.kingdom.protocol.GameState;

/**
 * Lets the user register for server push and switch it on or off.
 */
public class ServerpushServiceActivity extends KingdomActivty {

	/**
	 * Set in onCreate. RegisterClickListener and RegisteredReceiver use it to start the service
	 * and to show toasts.
	 */
	static Context instance = null;
	SharedPreferences prefs;
	/**
	 * Holds "<device id>_pushservice", the key C2DMReceiver reads. It is set only when a city list
	 * is loaded.
	 */
	String pushKey;

	private LoginButton loginButton;
	TextView statusText = null;
	private TextView tipsView = null;
	private Button onButton = null;
	private Button offButton = null;
	private Button closeButton = null;
	private TextView titleView = null;

	private View.OnClickListener loginListener = new RegisterClickListener(
			this);

	private View.OnClickListener onListener = new EnableClickListener(this);

	private View.OnClickListener offListener = new DisableClickListener(this);

	private View.OnClickListener closeListener = new CloseClickListener(this);

	private static final IntentFilter registerOkFilter = new IntentFilter(
			"RegisterOk");

	private BroadcastReceiver registerOkReceiver = new RegisteredReceiver(this);

	/**
	 * Guards onDestroy, because unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	private boolean receiverRegistered = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.facebook_connect);

		instance = this;

		loginButton = (LoginButton) findViewById(R.id.login);
		loginButton.setImageResource(R.drawable.icon);
		onButton = (Button) findViewById(R.id.on);
		offButton = (Button) findViewById(R.id.off);
		closeButton = (Button) findViewById(R.id.close);
		titleView = (TextView) findViewById(R.id.facebook_title_bar);
		titleView.setText("Server Push Service");
		statusText = (TextView) findViewById(R.id.onoffmsg);

		tipsView = (TextView) findViewById(R.id.tips);
		tipsView.setText(this.getString(R.string.pushservice_tips));
		onButton.setText(this.getString(R.string.on));
		offButton.setText(this.getString(R.string.off));
		closeButton.setText(this.getString(R.string.close));

		onButton.setOnClickListener(onListener);
		offButton.setOnClickListener(offListener);
		closeButton.setOnClickListener(closeListener);

		// Without a loaded city list the screen finishes right away and pushKey is left unset.
		if (GameState.getCityList() != null) {
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			pushKey = telephonyManager.getDeviceId() + "_pushservice";
		} else {
			finish();
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(instance);
		// The label shows the in-memory flag, which C2DMReceiver and the on/off listeners keep in
		// step with the saved value.
		if (GameState.pushEnabled == true) {
			statusText.setText(this.getString(R.string.on));
		} else {
			statusText.setText(this.getString(R.string.off));
		}

		loginButton.setOnClickListener(loginListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loginButton = null;
		if (receiverRegistered) {
			unregisterReceiver(registerOkReceiver);
			receiverRegistered = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The filter matches only the "RegisterOk" action that C2DMReceiver broadcasts.
		registerReceiver(registerOkReceiver, registerOkFilter);
		receiverRegistered = true;
	}

	public static void startPushService(Context context) {
		// Starting from android 2.2
		if (Build.VERSION.SDK_INT > 7) {
			Intent intent = new Intent();
			intent.setClass(context, PushService.class);
			intent
					.setAction("com.melrolio.kingdom.activity.pushservice.regisger");
			context.startService(intent);
		}
	}
}
