/*
 * An empty holder class whose private constructor blocks outside instantiation.
 */
package com.melrolio.kingdom.provider;

public final class ProviderExtras {
	private ProviderExtras() { }
}
