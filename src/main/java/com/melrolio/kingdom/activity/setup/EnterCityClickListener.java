/*
 * Click listener that leaves the registration screen for CityActivity. It starts the new activity
 * with the registration activity's stored context, then finishes the registration activity so back
 * does not return to it.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;

final class EnterCityClickListener implements View.OnClickListener {
	EnterCityClickListener(AccountSetupRegister registerActivity) {
		activity = registerActivity;
	}

	private AccountSetupRegister activity;

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity.context, CityActivity.class));
		activity.finish();
	}
	
}
