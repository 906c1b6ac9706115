/*
 * Receives speedup clicks along with the button and its state value.
 */
package com.melrolio.kingdom.views;

public interface SpeedupListener {
	public void onSpeedupClicked(KingdomToggleButton toggle, int mode);
}
