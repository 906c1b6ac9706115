/*
 * Response handler for the treasure grid screen: on id 80 it points the grid adapter at the city
 * list's current treasure ids and invalidates the grid so every cell is rebuilt.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class TreasureCallback extends ActionCallback {
    private TreasureActivity activity;
    
    TreasureCallback(TreasureActivity activity, DialogHost dialogHost,
            ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onResponse(int anId, Response response) {
        switch (anId) {
        
        case 80: {
            activity.adapter.itemIds = GameState.getCityList().treasureIds;
            // Once itemIds is set the adapter reports 30 cells, so this load is what makes the
            // grid non-empty.
            activity.adapter.notifyDataSetInvalidated();
            break;
        }
        }
    }
}
