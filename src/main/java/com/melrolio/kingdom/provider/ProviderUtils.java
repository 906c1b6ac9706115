/*
 * An empty holder class; its private constructor prevents creating instances elsewhere.
 */
package com.melrolio.kingdom.provider;

public final class ProviderUtils {
	private ProviderUtils() { }
}
