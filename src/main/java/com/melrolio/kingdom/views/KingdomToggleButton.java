/*
 * Button that switches between an upgrade mode and a speedup mode, each with its own text, color
 * and click listener. The click goes to the hosting Context through UpgradeListener or
 * SpeedupListener. The listener reports the button's state field, and acts only while the button
 * is active. Inactive buttons are disabled and drawn with faded text.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.melrolio.kingdom.activity.R;

public class KingdomToggleButton extends Button {

	/**
	 * Caller-set value passed back unchanged to the upgrade or speedup callback.
	 */
	int state = 0;

	/**
	 * Package-visible so the click listeners can ignore clicks while the button is inactive.
	 */
	boolean active = true;

	/**
	 * Mode 0 means upgrade and mode 1 means speedup, as read by isSpeedup.
	 */
	private int mode = 0;

	private String upgradeText;
	private OnClickListener upgradeListener = new UpgradeClickListener(this);

	private String speedupText;
	private OnClickListener speedupListener = new SpeedupClickListener(this);

	Context context;

	public KingdomToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		String t = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		if (t != null && t != "") {
			upgradeText = t;
		}
		upgradeText = getResources().getString(R.string.resource_upgrade);
		speedupText = getResources().getString(R.string.resource_speedup);
		// Every button starts in upgrade mode.
		showUpgrade();
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setUpgradeText(String upgradeText) {
		this.upgradeText = upgradeText;
	}

	public final void setActive(boolean isActive) {
		active = isActive;
		// Alpha is applied to the current text colors, so the color set by showUpgrade or
		// showSpeedup is kept and only faded to 95 of 255 when inactive.
		if (active) {
			setTextColor(getTextColors().withAlpha(255));
		} else {
			setTextColor(getTextColors().withAlpha(95));
		}
		setEnabled(active);
	}

	public final void showUpgrade() {
		// The color is set before setActive so the active check fades the gold rather than an
		// earlier color.
		setTextColor(context.getResources().getColor(R.color.gold));
		setText(upgradeText);
		mode = 0;
		// If the Context does not implement UpgradeListener, whatever click listener was set
		// before stays in place.
		if (context instanceof UpgradeListener) {
			setOnClickListener(upgradeListener);
		}
		setActive(active);
	}

	public final void setSpeedupText(String speedupText) {
		this.speedupText = speedupText;
	}

	public final void showSpeedup() {
		setTextColor(context.getResources().getColor(R.color.green));
		setText(speedupText);
		mode = 1;
		if (context instanceof SpeedupListener) {
			setOnClickListener(speedupListener);
		}
		// Speedup mode always re-enables the button and overwrites the active flag with true.
		setActive(true);
	}

	public final boolean isSpeedup() {
		// Only showSpeedup sets mode 1.
		return mode == 1;
	}

	/**
	 * Marks the button as the highlighted one through the view's selected state.
	 */
	public final void setHighlighted(boolean highlighted) {
		setSelected(highlighted);
	}
}
