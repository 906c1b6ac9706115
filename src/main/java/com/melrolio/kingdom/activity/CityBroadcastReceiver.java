/*
 * Broadcast receiver that keeps a reference to the CityActivity passed at construction.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CityBroadcastReceiver extends BroadcastReceiver {

	private CityActivity activity;

	CityBroadcastReceiver(CityActivity cityActivity) {
		this.activity = cityActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

	}
}
