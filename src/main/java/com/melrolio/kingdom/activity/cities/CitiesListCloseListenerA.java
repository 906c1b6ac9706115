/*
 * Dialog button handler that asks GameState to refresh data with code 5, then finishes the
 * activity held by the callback.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class CitiesListCloseListenerA implements View.OnClickListener
{
	CitiesListCloseListenerA( CitiesListCallback target )
	{
		this.host = target;
	}

	@Override
	public void onClick(View v) 
	{
		GameState.refreshData( 5 );
		host.activity.finish();
	}
	
	private CitiesListCallback host;
}
