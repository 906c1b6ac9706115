package com.melrolio.kingdom.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.views.TemplateDialog;

/**
 * Input dialog: the edit box starts with the intent's "default" extra, and OK puts the typed text
 * into its "value" extra before the listener runs; the right button closes.
 */
public final class IntentDialog extends TemplateDialog {
	private final Intent intent;

	private final EditText input;

	public IntentDialog(Context context, String text, Intent intent, View.OnClickListener listener) {
		super(context, R.layout.dialog_input, 257);
		// Kept so the OK click writes into the caller's own Intent object.
		this.intent = intent;
		((TextView) findViewById(R.id.dialog_input_text)).setText(text);
		input = (EditText) findViewById(R.id.dialog_input_edit);
		// getStringExtra returns null when the extra is absent, and the box then stays empty.
		String value = intent.getStringExtra("default");
		if (value != null) {
			input.setText(value);
		}
		setLeftText(context.getString(R.string.ok));
		setLeftListener(listener);
		setRightToClose();
	}

	@Override
	public void onLeftClicked() {
		// Writes into the same Intent the caller passed, so the caller reads "value" from its own
		// reference.
		intent.putExtra("value", input.getText().toString());
	}
}
