/*
 * Handles two callbacks. One turns the "message" extra of an incoming intent into a status-bar
 * notification; the other uploads a registration id, records success and broadcasts "RegisterOk".
 * Before notifying, the first reloads GameState.pushEnabled from default shared preferences under
 * "<device id>_pushservice", the same key ServerpushServiceActivity's on/off buttons write, so a
 * toggle there applies to the next message. The second reads the account PushService stored, so
 * PushService's register start has to have run first for the upload to carry an account.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.accounts.Account;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.protocol.GameState;

/**
 * C2DM receiver
 */
public class C2DMReceiver extends C2DMBaseReceiver {

	public C2DMReceiver() {
		// Sender account used for C2DM registration
		super("push-sender@mail.example");
	}

	// Shows a notification for an incoming push message
	@Override
	protected final void a(final Context context, final Intent intent) {

		final Bundle extras = intent.getExtras();
		// Html.fromHtml turns the extra's markup into styled text, and toString keeps only the
		// plain characters for the notification body.
		final String message = Html.fromHtml(extras.getString("message"))
				.toString();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String pushKey = telephonyManager.getDeviceId() + "_pushservice";
		if (prefs != null) {
			// The default of true means a device that never touched the on/off buttons still gets
			// notifications.
			GameState.pushEnabled = prefs.getBoolean(pushKey, true);
		}
		// A notification is posted only when push is on and CityActivity.instance is null;
		// otherwise the message is dropped.
		if (GameState.pushEnabled == true && CityActivity.instance == null) {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			final int icon = R.drawable.icon;

			// Tapping the notification opens WelcomeActivity.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					new Intent(context, WelcomeActivity.class), 0);

			Notification notification = new Notification();
			notification.icon = icon;
			notification.tickerText = C2DMReceiver.this
					.getString(R.string.push_service_notification_message_title);
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.setLatestEventInfo(context,
					C2DMReceiver.this
							.getString(R.string.push_service_message), message,
					contentIntent);

			// The fixed id 0 makes each new message replace the previous notification instead of
			// adding another.
			notificationManager.notify(0, notification);
		}
	}

	// Uploads the registration id and reports the successful registration
	@Override
	public final void a(String registrationId) {
		Account account = PushService.getAccount();
		TokenUploader.uploadRegistrationId(account, registrationId);
		// The success flag goes into a private preferences file named after the package, separate
		// from the default preferences that hold the on/off switch.
		SharedPreferences.Editor editor = Kingdom.application
				.getApplicationContext().getSharedPreferences(
						"com.melrolio.kingdom.activity.pushservice",
						Activity.MODE_PRIVATE).edit();
		editor.putBoolean("dm_registrationOk", true);
		editor.commit();

		Intent i = new Intent();
		i.setAction("RegisterOk");
		// ServerpushServiceActivity listens for this action through RegisteredReceiver to hide its
		// progress overlay.
		this.sendBroadcast(i);
	}
}
