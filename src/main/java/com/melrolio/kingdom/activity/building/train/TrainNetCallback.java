/*
 * Routes responses from the training task. Type 18 shows the response message in a dialog whose
 * button closes the activity through closeListener, and all other types are ignored.
 */
package com.melrolio.kingdom.activity.building.train;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class TrainNetCallback extends ActionCallback
{
    /**
     * Used both to show the dialog and to supply its close listener.
     */
    private TrainActivity activity;
    
    TrainNetCallback(TrainActivity activity, DialogHost host, ProgressOverlayHost host2)
    {
        super(host, host2);
        
        this.activity = activity;
    }

    @Override
    public final void onResponse(int type, Response response)
    {
        switch (type)
        {
            case 18:
                activity.showDialog2(response.message, activity.closeListener);
                break;
            default:
                break;
        }
    }
}
