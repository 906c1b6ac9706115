/*
 * Relays a kingdom-info broadcast to its activity, running the kingdom-loaded hook first and then
 * hiding the progress overlay if no load remains.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class KingdomInfoReceiver extends BroadcastReceiver
{
	private KingdomActivty activity;

	KingdomInfoReceiver(KingdomActivty activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		activity.onKingdomInfoLoaded();
		activity.hideLoadingProgress();
	}
}
