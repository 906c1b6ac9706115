/*
 * Turns server responses for the city list screen into dialogs. Message ids 69 and 70 each show
 * the response message, and the dialog's button refreshes game data and closes the activity.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CitiesListCallback extends ActionCallback
{
	CitiesListCallback( CitiesListActivity activity, DialogHost dh, ProgressOverlayHost poh )
	{
		super( dh, poh );
		this.activity = activity;
	}

	/**
	 * Handles the result of a finished request by showing its message.
	 */
	@Override
	public void onResponse(int messageId, Response response) 
	{
		// Any other message id matches no case, so no dialog is shown for it.
		switch ( messageId )
		{
		case 69:
			activity.showDialog2( response.message, new CitiesListCloseListenerB(this) );
			break;
		case 70:
			activity.showDialog2( response.message, new CitiesListCloseListenerA(this) );
			break;
		}
	}
	
	final CitiesListActivity activity;
}
