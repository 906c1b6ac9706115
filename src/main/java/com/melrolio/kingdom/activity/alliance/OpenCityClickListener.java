/*
 * Click handler that starts CityActivity with FLAG_ACTIVITY_CLEAR_TOP, so a city screen already in
 * the task is reused and every activity above it closes.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;

final class OpenCityClickListener implements View.OnClickListener {
	private Activity activity;

	OpenCityClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CityActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
