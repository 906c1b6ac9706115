/*
 * Click listener installed by KingdomToggleButton in upgrade mode that forwards clicks to the
 * button's Context.
 */
package com.melrolio.kingdom.views;

import android.view.View;

import com.melrolio.kingdom.logging.Logger;

final class UpgradeClickListener implements View.OnClickListener {
	private KingdomToggleButton button;

	UpgradeClickListener(KingdomToggleButton button) {
		this.button = button;
	}

	public final void onClick(View v) {
		// The cast holds because showUpgrade installs this listener only when the Context
		// implements UpgradeListener. Clicks on an inactive button are only logged.
		if (this.button.active) {
			((UpgradeListener) this.button.context).onUpgradeClicked(this.button, this.button.state);
		} else {
			Logger.debug("Now btn is invalid.");
		}
	}
}
