/*
 * Relays a city-info broadcast to its activity, running the city-loaded hook first and then hiding
 * the progress overlay if no load is pending.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CityInfoReceiver extends BroadcastReceiver 
{
	private KingdomActivty activity;
	
	CityInfoReceiver(KingdomActivty activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		activity.onCityInfoLoaded();
		activity.hideLoadingProgress();
	}
}
