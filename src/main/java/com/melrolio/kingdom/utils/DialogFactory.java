/*
 * Static helpers that each return a new dialog built from a context, a message text and click
 * listeners. createIntentDialog also takes an Intent, and createMessageDialog takes a single
 * listener. The two ButtonDialog helpers differ in whether one or two labelled buttons are passed.
 * Each call creates a fresh dialog and neither shows nor caches it.
 */
package com.melrolio.kingdom.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.melrolio.kingdom.views.dialog.ButtonDialog;
import com.melrolio.kingdom.views.dialog.IntentDialog;
import com.melrolio.kingdom.views.dialog.MessageDialog;

public final class DialogFactory {
	
	private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT,
							WindowManager.LayoutParams.TYPE_APPLICATION, 
		                    WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
	
	public static Dialog createIntentDialog (Context context, String text, Intent i, View.OnClickListener listener) {
		return new IntentDialog(context, text, i, listener);
	}
	
	public static Dialog createMessageDialog (Context context, String text, View.OnClickListener listener) {
		return new MessageDialog(context, text, listener);
	}
	
	/**
	 * Passes only one label and listener, the left ones, to ButtonDialog's four-argument
	 * constructor.
	 */
	public static Dialog createTwoButtonDialog (Context context, String text, String leftButName, View.OnClickListener listenerLeft) {
		return new ButtonDialog(context, text, leftButName, listenerLeft);
	}
	
	public static Dialog createFullDialog (Context context, String text, String leftButName, View.OnClickListener listenerLeft,
											String rightButName, View.OnClickListener listenerRight) {
		return new ButtonDialog(context, text, leftButName, listenerLeft, rightButName, listenerRight);
	}
}
