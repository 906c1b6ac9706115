/*
 * Restores social state from shared preferences and a Buzz connector in the background, then posts
 * the result to the handler as message 149.
 */
package com.melrolio.kingdom.task;

import android.content.SharedPreferences;

import com.social.buzz.BuzzConnector;
import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class PreferencesSyncTask extends MessageTask {
    public PreferencesSyncTask(ResponseHandler handler) {
        super(handler, 149);
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Object[] args = (Object[]) params;
        // Elements are the preferences first and the connector second.
        final SharedPreferences prefs = (SharedPreferences) args[0];
        final BuzzConnector buzzConnector = (BuzzConnector) args[1];

        return GameRequests.restoreSocialState(prefs, buzzConnector);
    }
}
