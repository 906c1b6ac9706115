package com.melrolio.kingdom.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.TemplateDialog;

/**
 * Message dialog with a left button and a right one; a null button name keeps the default text
 * (OK on the left, close on the right).
 */
public final class ButtonDialog extends TemplateDialog {

	public ButtonDialog(Context context, String text, String leftButName, View.OnClickListener listenerLeft) {
		// One-button form: the right button closes.
		this(context, text, leftButName, listenerLeft, null, null);
	}

	public ButtonDialog(Context context, String text, String leftButName, View.OnClickListener listenerLeft,
			String rightButName, View.OnClickListener listenerRight) {
		super(context, R.layout.dialog_message, 257);
		((TextView) findViewById(R.id.dialog_message_text)).setText(text);
		// A null name falls back to the OK string.
		setLeftText(leftButName != null ? leftButName : context.getString(R.string.ok));
		setLeftListener(listenerLeft);
		if (rightButName != null) {
			setRightText(rightButName);
		} else {
			// Without a right name, the right button becomes the close button.
			setRightToClose();
		}
		// Set after either branch, so even the close button gets this listener.
		setRightListener(listenerRight);
	}
}
