/*
 * Reacts to successful server replies for the chat main screen by chaining follow-up requests.
 * After reply 96 it loads the friend and block lists once each. Reply 6 starts a full alliance
 * list fetch behind the progress overlay, and reply 98 broadcasts that a new chat message arrived.
 * Follow-up tasks report to the activity's callback.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.task.alliance.ActionListTask;
import com.melrolio.kingdom.task.alliance.AllianceListAllTask;
import com.melrolio.kingdom.task.alliance.CommandListTask;
import com.melrolio.kingdom.task.alliance.ListAction;
import com.melrolio.kingdom.task.alliance.ListCommand;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class ChatMainResponseHandler extends ActionCallback {

    private ChatMainActivity activity;

    ChatMainResponseHandler(ChatMainActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
        super(dialogHost, progressOverlayHost);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int msgId, Response response) {
        switch (msgId) {
            case 96:
                // Arms ChatMainMessageHandler to show the progress overlay on its next sync.
                activity.showProgressOnRefresh = true;
                // The loaded checks keep repeated 96 replies from fetching the lists again; the
                // results come back as 101 and 104.
                if (!FriendManager.isFriendListLoaded()) {
                    // 获取好友列表。
                    new CommandListTask(activity.callback, 101, ListCommand.GETLIST)
                            .execute(new String[]{});
                }
                if (!FriendManager.isBlockListLoaded()) {
                    // 获取黑名单列表。
                    new ActionListTask(activity.callback, 104, ListAction.GETLIST)
                            .execute(new String[]{});
                }
                break;
            case 6:
                // Both the overlay and the fetch are skipped once GameRequests2 reports that it is
                // finished.
                if (!GameRequests2.isFinished()) {
                    activity.getProgressOverlay().show();
                    new AllianceListAllTask(activity.callback).execute(new Void[0]);
                }
                break;
            case 98:
                // 广播新聊天消息。
                Kingdom.application.getApplicationContext()
                        .sendBroadcast(
                                new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_NEW_CHAT_MSG"));
                break;
            default:
                break;
        }

    }
}
