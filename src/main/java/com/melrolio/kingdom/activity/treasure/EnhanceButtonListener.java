/*
 * Dialog click handler for the enhance response. When the response code is 0 it moves the
 * activity's treasure key to the next enhance level and refreshes the screen.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.protocol.data.response.Response;

final class EnhanceButtonListener implements View.OnClickListener {
    private EnhanceCallback callback;
    private final Response result;

    EnhanceButtonListener(EnhanceCallback callback, Response result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        // Any nonzero code leaves the key unchanged, so the click does nothing here.
        if (result.code == 0) {
        	// Keeps the treasure type and rebuilds the key with the current enhance level plus
        	// one.
        	callback.activity.treasureId = TreasureData.packTreasureKey(TreasureData.getTreasureType(callback.activity.treasureId), TreasureData.getEnhanceLevel(callback.activity.treasureId) + 1);
        	Logger.error("new mTreasureID:" + callback.activity.treasureId);
            callback.activity.onRefresh();
        }
    }
}
