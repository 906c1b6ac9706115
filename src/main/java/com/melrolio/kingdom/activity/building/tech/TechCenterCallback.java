/*
 * Routes network responses for the tech center. Type 37 rebuilds the activity's list, and type 38
 * shows the response message in a dialog whose button requests a data refresh. All other types are
 * ignored here.
 */
package com.melrolio.kingdom.activity.building.tech;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class TechCenterCallback extends ActionCallback
{
    /**
     * Package-visible so TechDialogClickListener can reach the activity's progress overlay.
     */
    final TechCenterActivity activity;
    
	TechCenterCallback(TechCenterActivity activity, DialogHost host, ProgressOverlayHost host2)
	{
		super(host, host2);
        this.activity = activity;
	}

	@Override
	public final void onResponse(int type, Response response)
	{
	    switch (type)
	    {
	        case 37:
	            activity.refreshTechList();
	            break;
	            
	        case 38:
	            activity.showDialog2(response.message, new TechDialogClickListener(this));
	            break;
	            
	        default:
	            break;
	    }
	}
}
