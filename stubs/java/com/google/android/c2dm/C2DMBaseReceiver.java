package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the C2DM client library's com.google.android.c2dm.C2DMBaseReceiver: an
 * IntentService that hands a registration reply to a(registrationId) and a pushed message to
 * a(context, intent), the two callbacks C2DMReceiver overrides. The C2DM service is retired, so
 * only an intent sent on this machine reaches it.
 */
public abstract class C2DMBaseReceiver extends IntentService {
	/** The sender account that registration names; it also names the worker thread. */
	public C2DMBaseReceiver(String senderId) {
		super(senderId);
	}

	/** A message pushed to this device. */
	protected abstract void a(Context context, Intent intent);

	/** The registration id this device got. */
	public abstract void a(String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			// A reply without an id is dropped here, whereas the library reports errors and
			// unregistrations.
			if (registrationId != null) {
				a(registrationId);
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			a(getApplicationContext(), intent);
		}
	}
}
