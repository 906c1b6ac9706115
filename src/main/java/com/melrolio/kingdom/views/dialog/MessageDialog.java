package com.melrolio.kingdom.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.TemplateDialog;

/**
 * Message dialog with one close button; the listener, if any, runs after the dialog closes.
 */
public final class MessageDialog extends TemplateDialog {

	public MessageDialog(Context context, String text, View.OnClickListener listener) {
		super(context, R.layout.dialog_message, 1);
		((TextView) findViewById(R.id.dialog_message_text)).setText(text);
		// The single button is the close button.
		setRightToClose();
		setRightListener(listener);
	}
}
