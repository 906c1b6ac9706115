/*
 * Loads a given city's details, or the current city's tile when none is given, on a worker thread.
 * While loading it holds GameState.isLoadingCityInfo true; afterwards it sends a loaded or an
 * error broadcast before MessageTask posts the result as message 2.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.model.CityDetailUnit;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.data.response.CityInfo;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.logging.Logger;

public final class CityInfoLoadTask extends MessageTask {
    public CityInfoLoadTask(ResponseHandler handler) {
        super(handler, 2);
    }

    /**
     * With a CityDetailUnit this loads that city; with no arguments it loads the current city's
     * tile.
     */
    private static CityInfo loadCityInfo(CityDetailUnit... params) {
        CityInfo cityInfo = null;
        // Set before the request so other code can see a load in progress; the finally block
        // resets it on every path.
        GameState.isLoadingCityInfo = true;
        // A caught failure broadcasts the error action instead of the loaded action.
        boolean failed = false;
        try {
            if (params.length > 0) {
                cityInfo = GameState.loadCityInfo(params[0]);
            } else {
                cityInfo = GameState.getTileInfo(GameState.getCurrentCity().x, GameState.getCurrentCity().y);
            }
        } catch (RuntimeException e) {
            Logger.error("catch exception:" + e);
            failed = true;
        } finally {
            // Cleared before the broadcast so receivers reacting to it see loading as finished.
            GameState.isLoadingCityInfo = false;
            Intent loadEnd;
            if (failed) {
                loadEnd = new Intent(
                        "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
                if (cityInfo != null && !cityInfo.message.equals("")) {
                    loadEnd.putExtra("ON_ERROR", cityInfo.message);
                }
            } else {
                loadEnd = new Intent(
                        "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
            }
            Kingdom.application.getApplicationContext().sendBroadcast(loadEnd);
        }

        return cityInfo;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the runtime array to be a CityDetailUnit[]; a plain Object[] throws
        // ClassCastException, and an empty CityDetailUnit[] selects the tile lookup.
        return loadCityInfo((CityDetailUnit[]) params);
    }
}
