/*
 * Shared base for the world, alliance and private chat tabs. onCreate sets the common layout,
 * registers chatReceiver for the new-message broadcast, and wires views in initViews using the
 * subclass's adapter. The send button or Enter runs sendCurrentMessage. It applies a cooldown,
 * cuts the text to 1024 characters, masks listed words, and hands the result to the subclass's
 * sendMessage. A long click on a message opens a dialog whose choices depend on the player's
 * restriction flags and on the friend and block lists.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.GameRequests2;
import com.melrolio.kingdom.protocol.GameState;
import com.melrolio.kingdom.protocol.net.handler.BaseResponseHandler;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.views.KingdomToggleButton;

/**
 * This is the template class of all chat activities.
 */
public abstract class ChatSubAcvitityTemplate extends KingdomActivty implements View.OnClickListener,
        View.OnKeyListener, AdapterView.OnItemLongClickListener {

    ListView listView = null;

    public EditText messageInput;

    KingdomToggleButton sendButton;

    /**
     * Set on every long click, before any dialog opens, and selectedUser is taken from its sender.
     */
    private ChatMessageViewHolder selectedHolder = null;

    private boolean sendEnabled = true;

    /**
     * This field is static, so every chat tab shares one cooldown: a send in the world tab also
     * delays the alliance and private tabs.
     */
    static private long lastSendTime = 0;

    String selectedUser;

    protected abstract ChatMessageAdapter getAdapter();

    protected abstract void sendMessage(String msg);

    protected final void initViews() {

        listView = (ListView) findViewById(R.id.listview_chat);

        // Subclasses cache their adapter, so the check and setAdapter get the same instance.
        if (getAdapter() != null) {
            listView.setAdapter(getAdapter());
        } else {
            Logger.error("Chat adapter could not be null");
        }

        listView.setOnItemLongClickListener(this);
        listView.setSmoothScrollbarEnabled(true);
        // Always-scroll transcript mode keeps the newest message in view whenever the adapter's
        // data changes.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setOnTouchListener(new ListTouchListener(this));

        messageInput = (EditText) findViewById(R.id.edittext_message_content);
        messageInput.setOnKeyListener(this);
        sendButton = (KingdomToggleButton) findViewById(R.id.button_send);
        sendButton.setText(getString(R.string.chat_activity_send));

        sendButton.setOnClickListener(this);
        sendButton.setFocusable(true);

        Button closeButton = (Button) findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        // Subclasses with extra buttons, such as PrivateChatActivity, handle their own ids first
        // and then call this method. Unknown ids fall to default.
        switch (arg0.getId()) {
        case R.id.button_send:
            sendCurrentMessage();
            break;
        case R.id.button_close:
            finish();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_sub_template);
        // The receiver is registered here and unregistered in onDestroy, so it keeps receiving
        // while the activity is stopped but not destroyed.
        registerReceiver(chatReceiver, new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_NEW_CHAT_MSG"));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(chatReceiver);
    }

    /**
     * The value is in seconds and is multiplied by 1000 to compare with millisecond times.
     */
    private static final long COOL_DOWN_TIME = 15; // 15秒冷却时间

    private void sendCurrentMessage() {
        String msg = messageInput.getText().toString();
        // A cooldownLevel of 1 skips the wait entirely.
        if (GameState.getCityList().cooldownLevel != 1) {
            long elapsed = System.currentTimeMillis() - lastSendTime;
            if (elapsed <= (COOL_DOWN_TIME * 1000)) {
                String needWaitPlease = Kingdom.application
                        .getString(R.string.chat_activity_need_to_wait);
                // The integer division rounds down and the +1 rounds up, so the shown wait is
                // never 0. Example: elapsed 3200 gives (15000-3200)/1000+1 = 12 seconds; elapsed
                // exactly 15000 gives 1.
                long leftTime = (COOL_DOWN_TIME * 1000 - elapsed) / 1000 + 1;
                needWaitPlease = String.format(needWaitPlease, leftTime);
                showMessage(needWaitPlease);
                return;
            }
        }

        // Text is cut before masking, so 1500 typed characters keep only the first 1024.
        if (msg.length() > 1024) {
            msg = msg.substring(0, 1024);
        }
        // Whitespace-only text sends nothing. The cooldown is not restarted and the typed text
        // stays in the box.
        boolean canNotSendMsg = (null == msg || msg.trim().length() == 0);
        if (canNotSendMsg) {
            Logger.warn("chat msg is empty.");
        } else {

            for (Object profanity : GameRequests2.profanityList) {
                // String.replace matches literally and by case, and each whole match becomes a
                // single "*" whatever its length. Entries are cast to CharSequence, so the list
                // must hold strings.
                msg = msg.replace((CharSequence) profanity, "*");
            }

            sendMessage(msg);

            // The time is recorded only after a message is handed off. Blocked or empty attempts
            // do not restart the cooldown.
            lastSendTime = System.currentTimeMillis();

            sendButton.setActive(false);

            // 发送完一个消息后 文本框里的字符设为空
            messageInput.setText("");
        }
    }

    /** Receives the broadcast sent when a new chat message arrives. */
    private BroadcastReceiver chatReceiver = new ChatRefreshReceiver(this);

    /**
     * This is public so subclasses can pass it to their ScopedAllianceTask.
     */
    public BaseResponseHandler responseHandler = new ChatResponseHandler(this, this);

    /** Called when an item of the list is long clicked. */
    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int arg2, long arg3) {
        // This depends on ChatMessageAdapter.getView having stored the holder as the row's tag.
        selectedHolder = (ChatMessageViewHolder) view.getTag();
        selectedUser = selectedHolder.getSender();
        // If any of banned, muted or frozen is set, the restricted menu is used. In it the block
        // list is not checked, and the second choice runs queryUserListener instead of blocking.
        boolean isMuted = GameState.getCityList().banned
                || GameState.getCityList().muted || GameState.getCityList().frozen;
        if (isMuted) {
            if (FriendManager.getFriendList().contains(selectedUser)) {
                showTwoLineDialog(String.format(getString(R.string.chat_activity_in_friend_list),
                        selectedUser), getString(R.string.chat_activity_remove),
                        removeFriendListener);
            } else {
                showTwoButtonDialog(String.format(
                        getString(R.string.chat_activity_howto_deal), selectedUser),
                        getString(R.string.chat_activity_friend), addFriendListener,
                        getString(R.string.chat_activity_mute), queryUserListener);
            }
        } else {
            // The friend list is checked before the block list, so a name on both gets the friend
            // dialog.
            if (FriendManager.getFriendList().contains(selectedUser)) {
                Logger.info("in friend list");
                showTwoLineDialog(String.format(getString(R.string.chat_activity_in_friend_list),
                        selectedUser), getString(R.string.chat_activity_remove),
                        removeFriendListener);
            } else if (FriendManager.getBlockList().contains(selectedUser)) {
                Logger.info("in block list");
                showTwoLineDialog(String.format(getString(R.string.chat_activity_in_block_list),
                        selectedUser), getString(R.string.chat_activity_remove),
                        unblockListener);
            } else {
                Logger.info("both not in friend list");
                showTwoButtonDialog(String.format(
                        getString(R.string.chat_activity_howto_deal), selectedUser),
                        getString(R.string.chat_activity_friend), addFriendListener,
                        getString(R.string.chat_activity_block), blockListener);
            }
        }
        // Returns false, which reports the long click as not consumed.
        return false;
    }

    /**
     * Each listener is built once per activity with this activity, and is reused by every dialog
     * it opens.
     */
    private View.OnClickListener unblockListener = new UnblockUserClickListener(this);

    private View.OnClickListener removeFriendListener = new RemoveFriendClickListener(this);

    private View.OnClickListener addFriendListener = new AddFriendClickListener(this);

    private View.OnClickListener blockListener = new BlockUserClickListener(this);

    private View.OnClickListener queryUserListener = new QueryUserClickListener(this);

    /**
     * Enter key send message.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.info("keyCode:" + keyCode);
        // Only key-down is handled, so one press of Enter does not send twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            sendCurrentMessage();
        }
        // Returns false so the EditText still processes the key itself.
        return false;
    }
}
