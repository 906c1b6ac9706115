package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;

/**
 * Goes back to CityActivity; CLEAR_TOP removes any activities stacked above an existing instance.
 */
final class OpenCityClickListener implements View.OnClickListener {
	private AllianceManagementCallback handler;

	OpenCityClickListener(AllianceManagementCallback handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(handler.activity, CityActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		handler.activity.startActivity(intent);
	}
}
