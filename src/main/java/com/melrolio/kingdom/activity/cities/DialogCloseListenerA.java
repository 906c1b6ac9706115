/*
 * Dialog button handler that refreshes game data with code 1, then finishes the activity of its
 * FortifiedRequestCallback.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class DialogCloseListenerA implements View.OnClickListener
{
	DialogCloseListenerA( FortifiedRequestCallback target )
	{
		this.host = target;
	}

	@Override
	public void onClick(View v) 
	{
		GameState.refreshData( 1 );
		host.activity.finish();
	}
	
	private FortifiedRequestCallback host;
}
