/*
 * Dialog button handler that refreshes game data with code 1, then finishes the activity
 * referenced by its OasisListCallback.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class OasisCloseListenerB implements View.OnClickListener
{
	OasisCloseListenerB( OasisListCallback target )
	{
		this.callback = target;
	}

	@Override
	public void onClick(View v) 
	{
		GameState.refreshData( 1 );
		callback.activity.finish();
	}
	
	private OasisListCallback callback;
}
