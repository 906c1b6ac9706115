/*
 * Handles replies to requests started from a chat sub-screen. Most message ids are only logged
 * before the base handler runs. A sent message (97) triggers a sync through the parent
 * ChatMainActivity's callback, and a mute reply (261) shows the server's text. The end of a send
 * restores the input area.
 */
package com.melrolio.kingdom.activity.chat;

import android.widget.ListView;

import com.melrolio.kingdom.protocol.net.handler.BaseResponseHandler;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.task.alliance.AllianceSyncTask;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class ChatResponseHandler extends BaseResponseHandler {

    private ChatSubAcvitityTemplate template;

    ChatResponseHandler(ChatSubAcvitityTemplate template, ProgressOverlayHost progressOverlayHost) {
        super(progressOverlayHost);
        this.template = template;
    }

    @Override
    public final void onSuccess(int msgId, Response response) {
        switch (msgId) {
            case 97:
                Logger.info("Send message success.");
                // The template's parent must be a ChatMainActivity, or this cast throws
                // ClassCastException.
                new AllianceSyncTask(((ChatMainActivity) template.getParent()).callback).execute();
                break;
            case 101:
                Logger.info("query friend success.");
                break;
            case 102:
                Logger.info("add to friend success.");
                break;
            case 103:
                Logger.info("remove from friend success.");
                break;
            case 104:
                Logger.info("query block success.");
                break;
            case 105:
                Logger.info("add to block success.");
                break;
            case 112:
                Logger.info("remove from block success.");
                break;
            case 261:
                Logger.info("Mute someone successful.");
                template.showMessage(response.message);
                break;
            default:
                break;
        }
        // Runs after the switch for every id, including ids with no case.
        super.onSuccess(msgId, response);
    }

    @Override
    public final void onFinished(int msgId) {
        // The base handler runs first. For 97 the send button is set active again, focus returns
        // to the input, and auto-scroll is switched back on, undoing what ListTouchListener turns
        // off.
        super.onFinished(msgId);
        if (msgId == 97) {
            template.sendButton.setActive(true);
            template.messageInput.requestFocus();
            template.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
    }
}
