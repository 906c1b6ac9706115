/*
 * Gives access to a host's shared progress overlay.
 */
package com.melrolio.kingdom.views;

public interface ProgressOverlayHost {
	ProgressOverlay getProgressOverlay();
}
