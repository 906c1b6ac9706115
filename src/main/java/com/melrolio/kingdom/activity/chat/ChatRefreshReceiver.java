/*
 * Redraws the chat list when its broadcast arrives by telling the template's adapter that its data
 * changed. It does nothing while the template has no adapter.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChatRefreshReceiver extends BroadcastReceiver {

    private ChatSubAcvitityTemplate template;

    ChatRefreshReceiver(ChatSubAcvitityTemplate template) {
        this.template = template;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (template.getAdapter() != null) {
            template.getAdapter().notifyDataSetChanged();
        }
    }
}
