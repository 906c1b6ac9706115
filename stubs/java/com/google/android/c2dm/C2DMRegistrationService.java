package com.google.android.c2dm;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the system's C2DM registration service (the REGISTER intent, com.google.android.gsf;
 * C2DM is retired). It answers each REGISTER at once with the REGISTRATION intent that a device
 * gets: a registration id made here for the sender, sent to the package of the request's "app"
 * PendingIntent.
 */
public class C2DMRegistrationService extends Service {
	private static int registrations = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "com.google.android.c2dm.intent.REGISTER".equals(intent.getAction())) {
			PendingIntent app = intent.getParcelableExtra("app");
			Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
			registration.setPackage(app != null ? app.getCreatorPackage() : getPackageName());
			registration.putExtra("registration_id", "c2dm-" + (++registrations) + "-" + intent.getStringExtra("sender"));
			// Started as a service here, whereas the system sends REGISTRATION as a broadcast.
			startService(registration);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
