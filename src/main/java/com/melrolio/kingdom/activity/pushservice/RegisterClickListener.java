/*
 * Handles the register button. On API levels above 7 it shows the activity's progress overlay and
 * starts PushService through ServerpushServiceActivity.startPushService. On older levels it only
 * shows a toast saying push is not supported. RegisteredReceiver hides the overlay when
 * "RegisterOk" arrives.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.melrolio.kingdom.activity.R;

final class RegisterClickListener implements View.OnClickListener {

	private ServerpushServiceActivity activity;

	RegisterClickListener(final ServerpushServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		if (Integer.parseInt(Build.VERSION.SDK) > 7) {
			this.activity.getProgressOverlay().show();
			ServerpushServiceActivity.startPushService(ServerpushServiceActivity.instance);
		} else {
			Toast
					.makeText(
							ServerpushServiceActivity.instance,
							this.activity
									.getString(R.string.push_service_not_support),
							1000).show();
		}
	}
}
