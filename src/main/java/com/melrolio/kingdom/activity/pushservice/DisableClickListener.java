/*
 * Turns server push off by clearing GameState.pushEnabled, saving it under the activity's
 * device-based key so C2DMReceiver reads it on the next message, and showing "off" in the
 * activity's status text.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.content.SharedPreferences;
import android.view.View;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.GameState;

final class DisableClickListener implements View.OnClickListener {

	private ServerpushServiceActivity activity;

	DisableClickListener(final ServerpushServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		GameState.pushEnabled = false;
		// With no preferences object the switch is not saved and lasts only as long as the
		// in-memory flag.
		if (this.activity.prefs != null) {
			SharedPreferences.Editor editor = this.activity.prefs.edit();
			editor.putBoolean(this.activity.pushKey, GameState.pushEnabled);
			editor.commit();
		}
		this.activity.statusText.setText(this.activity.getString(R.string.off));
	}

}
