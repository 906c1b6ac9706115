package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The sign-in button of the facebook_connect layout (used by the Facebook, Buzz and push
 * screens): an image button whose picture each screen sets.
 */
public class LoginButton extends ImageButton {
	public LoginButton(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this constructor; without it the facebook_connect layout cannot be
	 * inflated.
	 */
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
