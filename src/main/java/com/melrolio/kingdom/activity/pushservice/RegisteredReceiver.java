/*
 * Listens for the "RegisterOk" broadcast from C2DMReceiver while the settings screen has it
 * registered. It hides the progress overlay that RegisterClickListener showed and toasts that
 * registration succeeded.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melrolio.kingdom.activity.R;

final class RegisteredReceiver extends BroadcastReceiver {

	private ServerpushServiceActivity activity;

	RegisteredReceiver(final ServerpushServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.activity.getProgressOverlay().hide();
		Toast.makeText(
				ServerpushServiceActivity.instance,
				this.activity
						.getString(R.string.push_service_have_registered),
				1000).show();

	}

}
