/*
 * Click listener installed by KingdomToggleButton in speedup mode that forwards clicks to the
 * button's Context.
 */
package com.melrolio.kingdom.views;

import android.view.View;

import com.melrolio.kingdom.logging.Logger;

final class SpeedupClickListener implements View.OnClickListener {
	private KingdomToggleButton button;

	SpeedupClickListener(KingdomToggleButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		if (this.button.active) {
			((SpeedupListener) this.button.context).onSpeedupClicked(this.button, this.button.state);
		} else
			Logger.debug("Now btn is invalid.");
	}
}
