/*
 * Stops the chat list from auto-scrolling once the user presses on it. Returning false leaves the
 * touch for the list's own scrolling and clicks. ChatResponseHandler switches auto-scroll back on
 * after a message is sent.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;

final class ListTouchListener implements View.OnTouchListener {

    private ChatSubAcvitityTemplate template;

    ListTouchListener(ChatSubAcvitityTemplate controller) {
        this.template = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.listview_chat) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Logger.info("touch down on list view");
                template.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            }
        }
        return false;
    }
}
