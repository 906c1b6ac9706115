/*
 * Started with the register action, this service takes the first account on the device and stores
 * it in a static field for C2DMReceiver. It then sends a C2DM REGISTER request to the
 * com.google.android.gsf package and starts a LoadServerpushTask with the account name. A null
 * intent or any other action does nothing.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melrolio.kingdom.pushservice.LoadServerpushTask;

public class PushService extends Service {
	private static Account account;
	private Context serviceContext;

	@Override
	public IBinder onBind(final Intent intent) {

		// Binding is refused; the service is used only through startService.
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		serviceContext = this;
	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		if (intent != null
				&& intent.getAction().equalsIgnoreCase(
						"com.melrolio.kingdom.activity.pushservice.regisger")) {
			Context context = serviceContext;

			Account newAccount = null;
			try {
				Account[] accounts = AccountManager.get(serviceContext)
						.getAccounts();

				// An empty account list gives null, and so does any exception from AccountManager;
				// in both cases registration and the task are both skipped.
				newAccount = accounts.length > 0 ? accounts[0] : null;
			} catch (Exception e) {
				newAccount = null;
			}
			account = newAccount;
			// register for C2DMessaging
			if (account != null) {
				Intent registrationIntent = new Intent(
						"com.google.android.c2dm.intent.REGISTER");
				registrationIntent.setPackage("com.google.android.gsf");
				// The "app" extra carries a PendingIntent that identifies the requesting
				// application to the registration service.
				registrationIntent.putExtra("app", PendingIntent.getBroadcast(
						context, 0, new Intent(), 0));
				registrationIntent.putExtra("sender", "push-sender@mail.example");
				startService(registrationIntent);
			}
			if (account != null)
				new LoadServerpushTask().execute(account.name);
		}
	}

	/**
	 * Null until a register start has found an account; each register start overwrites it.
	 */
	public static Account getAccount() {
		return account;
	}
}
