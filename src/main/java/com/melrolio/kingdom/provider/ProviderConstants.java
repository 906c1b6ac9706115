/*
 * Holds the authority shared by the content URIs and KingdomProvider's URI patterns.
 */
package com.melrolio.kingdom.provider;

public final class ProviderConstants {
	private ProviderConstants() {}

	public static final String AUTHORITY = "kingdom";
}
