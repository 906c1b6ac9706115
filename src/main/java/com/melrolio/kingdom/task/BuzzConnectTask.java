/*
 * Publishes an upgrade to the Buzz social service from a background thread, passing six
 * caller-supplied objects straight to GameRequests, and reports the result to the handler as
 * message 146.
 */
package com.melrolio.kingdom.task;

import com.social.buzz.BuzzConnector;
import com.melrolio.kingdom.activity.buzz.BuzzConnectActivity;
import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public final class BuzzConnectTask extends MessageTask {
    public BuzzConnectTask(ResponseHandler handler) {
        super(handler, 146);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Needs at least six elements in this order: connector, URL, display name, message,
        // activity, verb; a wrong type at any index throws ClassCastException.
        final Object[] args = (Object[]) params;
        final BuzzConnector connector = (BuzzConnector) args[0];
        final String url = (String) args[1];
        final String displayName = (String) args[2];
        final String message = (String) args[3];
        final BuzzConnectActivity activity = (BuzzConnectActivity) args[4];
        final String verb = (String) args[5];

        return GameRequests.publishUpgrade(connector, url, displayName, message, activity, verb);
    }
}
