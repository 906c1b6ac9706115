/*
 * Receives upgrade clicks along with the button and its state value.
 */
package com.melrolio.kingdom.views;

public interface UpgradeListener {
	public void onUpgradeClicked(KingdomToggleButton toggle, int mode);
}
