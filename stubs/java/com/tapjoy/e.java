package com.tapjoy;

/**
 * Stand-in for the Tapjoy offers library (obfuscated class com.tapjoy.e), as ShopListActivty
 * calls it for "earn free coins": a() the shared instance, a(userId) the user, b() show offers.
 * The stand-in has no offer wall, so b() shows nothing; it only counts the calls, for tests.
 */
public final class e {
	private static final e instance = new e();
	private static String userId;
	private static int offersShown;

	private e() {
	}

	/** The one shared instance. */
	public static e a() {
		return instance;
	}

	/** Sets the user that offers would be credited to. */
	public static void a(String user) {
		userId = user;
	}

	/** Shows the offers: there are none here. */
	public static void b() {
		offersShown++;
	}

	/** For tests: how often the offers were asked for. */
	public static int offersShown() {
		return offersShown;
	}
}
