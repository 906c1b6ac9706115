/*
 * Turns server responses for the oasis list screen into dialogs. Message ids 71 and 72 show the
 * response message, and the dialog's button refreshes game data and closes the activity.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class OasisListCallback extends ActionCallback
{
	OasisListCallback( OasisListActivity activity, DialogHost dh, ProgressOverlayHost poh )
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
		// Any other id matches no case, so no dialog is shown for it.
		switch ( messageId )
		{
		case 71:
			activity.showDialog2( response.message, new OasisCloseListenerA(this) );
			break;
		case 72:
			activity.showDialog2( response.message, new OasisCloseListenerB(this) );
			break;
		}
	}
	
	final OasisListActivity activity;
}
