package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for Flurry analytics: com.flurry.android.FlurryAgent. Only the two calls that
 * KingdomActivty makes; nothing is recorded or sent anywhere.
 */
public final class FlurryAgent {
	private FlurryAgent() {
	}

	/** Called when a screen starts, with the application key. */
	public static void onStartSession(Context context, String apiKey) {
	}

	/** Called when that screen stops. */
	public static void onEndSession(Context context) {
	}
}
