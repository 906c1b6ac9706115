/*
 * Response handler for TreasureEnhanceActivity: for id 263 it shows the server message in a dialog
 * and hands the whole response to EnhanceButtonListener, which decides from its code whether to
 * advance the enhance level.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class EnhanceCallback extends ActionCallback {
    final TreasureEnhanceActivity activity;
    
    EnhanceCallback(TreasureEnhanceActivity activity, DialogHost dialogHost,
            ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int anId, Response response) {
        switch (anId) {
           case 263:{
        	   activity.showDialog2(response.message,new EnhanceButtonListener(this,response));
        	   break;
           }
        }
    }
}
