/*
 * Alliance tab of the chat screen. It supplies an adapter of type 2, which shows
 * GameRequests2.alliances, and sends typed text through a ScopedAllianceTask with Scope.ALLIANCE.
 * The reply goes to the template's responseHandler.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.task.alliance.Scope;
import com.melrolio.kingdom.task.alliance.ScopedAllianceTask;

public class AllienceChatActivity extends ChatSubAcvitityTemplate implements View.OnClickListener {

    private ChatMessageAdapter adapter = null;

    @Override
    protected final ChatMessageAdapter getAdapter() {
        // The adapter is built lazily and cached, because initViews calls getAdapter twice during
        // super.onCreate and both calls must return one instance.
        if (adapter == null) {
            adapter = new ChatMessageAdapter(this, 2);
        }
        return adapter;
    }

    /**
     * Send message to alliance.
     */
    @Override
    protected final void sendMessage(final String msg) {
        ScopedAllianceTask sat = new ScopedAllianceTask(responseHandler, Scope.ALLIANCE);
        sat.execute(new String[] {msg});
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
