/*
 * World chat tab. It supplies an adapter of type 1 backed by GameRequests2.members and sends text
 * through a ScopedAllianceTask with Scope.WORLD, answered by the template's responseHandler.
 * Clicks and long clicks are handled by the template.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.task.alliance.Scope;
import com.melrolio.kingdom.task.alliance.ScopedAllianceTask;

public class WorldChatActivity extends ChatSubAcvitityTemplate implements View.OnClickListener,
        AdapterView.OnItemLongClickListener {

    private ChatMessageAdapter adapter = null;

    @Override
    protected final ChatMessageAdapter getAdapter() {
        // The adapter is cached so both getAdapter calls in initViews return one instance.
        if (adapter == null) {
            adapter = new ChatMessageAdapter(this, 1);
        }
        return adapter;
    }

    @Override
    protected final void sendMessage(String msg) {
        ScopedAllianceTask sat = new ScopedAllianceTask(responseHandler, Scope.WORLD);
        sat.execute(new String[] {msg});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
