/*
 * A shared base for the chat tabs: a subclass calls setupChat with its ChatType, which runs the
 * superclass onCreate, inflates the chat layout, and creates the adapter for that type into the
 * matching static field. It also wires the send and close buttons. Sending from the button or the
 * Enter key skips blank input; otherwise it runs a SendChatTask for the current type, whose result
 * reaches ChatSendCallback, then disables the send button and clears the input. Long-pressing a
 * message takes the sender's name from the row's ChatViewHolder and opens a remove dialog if the
 * name is in the friend or block list, or a friend-or-block choice otherwise.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.core.ChatManager;
import com.melrolio.kingdom.core.net.listener.SendChatListener;
import com.melrolio.kingdom.debug.Logger;
import com.melrolio.kingdom.task.chat.ChatType;
import com.melrolio.kingdom.task.chat.SendChatTask;
import com.melrolio.kingdom.views.KingdomToggleButton;

/**
 * 聊天 Activity
 */
public abstract class ChatAcvitityTemplate extends KingdomActivty implements View.OnClickListener, AdapterView.OnItemLongClickListener {

	private ListView listView = null;
	
	/**
	 * These are static, so each setupChat replaces the adapter of its own type, and the field
	 * holds the most recently created one.
	 */
	public static WorldChatAdapter worldAdapter = null;
	
	public static AllianceChatAdapter allianceAdapter = null;
	
	public static PrivateChatAdapter privateAdapter = null;
	
	private ChatViewHolder selectedTag = null;
	
	/**
	 * WORLD is used until setupChat stores the type passed by the subclass.
	 */
	protected ChatType chatType = ChatType.WORLD;
	
	private EditText inputEdit;
	
	KingdomToggleButton sendButton;
	
	String selectedName;
	
	public SendChatListener chatListener = new ChatSendCallback(this, this);
	
	

	protected final void setupChat(Bundle savedInstanceState, ChatType _chatType) {
		// The superclass onCreate runs here, before setContentView, so the subclass's onCreate
		// reaches it through this method.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.world_chat);
		
		chatType = _chatType;
		
		this.listView = (ListView) findViewById(R.id.listview_chat);
		
		// Each case sets only its own static adapter field and leaves the other two as they were.
		switch (chatType) {
			case WORLD:
				worldAdapter = new WorldChatAdapter(this);
				listView.setAdapter(worldAdapter);
				break;
				
			case ALLIANCE:
				allianceAdapter = new AllianceChatAdapter(this);
				listView.setAdapter(allianceAdapter);
				break;
				
			case PRIVATE:
				privateAdapter = new PrivateChatAdapter(this);
				listView.setAdapter(privateAdapter);
				break;
			}
		
		listView.setOnItemLongClickListener(this);
		
		listView.setSmoothScrollbarEnabled(true);

		inputEdit = (EditText) findViewById(R.id.edittext_world_chat);

		// NORMAL transcript mode scrolls to the newest item on data changes only when the list's
		// last item was already visible.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

		sendButton = (KingdomToggleButton) findViewById(R.id.button_send);
		sendButton.setOnClickListener(this);

		sendButton.setText(this.getString(R.string.chat_activity_send));

		((Button)findViewById(R.id.button_close)).setOnClickListener(this);
		 
	}

	

	protected void sendChat(String msg) {
		SendChatTask chatTask = new SendChatTask(chatListener, chatType);
		chatTask.execute(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;
		case R.id.button_send:
			sendMessage();
			break;
		default:
			break;
		}
	}

	private void sendMessage() {
		String msg = inputEdit.getText().toString();
		Logger.log("chat:" + msg);
		// Input of only whitespace, such as "   ", is logged and left in the box unsent.
		if (msg == null || msg.trim().length() == 0) {
			Logger.log("chat msg is empty.");
		} else {
			sendChat(msg);
			// The button is disabled and the input cleared only after the send task has been
			// queued.
			sendButton.setValid(false);
			inputEdit.setText("");
		}
	}

	/**
	 * The remove action of the dialog shown when the pressed user is in the friend list.
	 */
	private View.OnClickListener onCloseClick = new FriendListRemoveClickListener(this);
	
	/**
	 * The remove action of the dialog shown when the pressed user is in the block list.
	 */
	private View.OnClickListener onRemoveFriendClick = new BlockListRemoveClickListener(this);
	
	private View.OnClickListener onAddFriendClick = new AddFriendClickListener(this);

	private View.OnClickListener onBlockClick = new AddBlockClickListener(this);

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// The row's tag is cast to ChatViewHolder, so every row in this list must carry one.
		selectedTag = (ChatViewHolder) view.getTag();
		selectedName = selectedTag.userNameView.getText().toString();

		// The friend list is checked first, so a name in both lists gets the friend dialog.
		if (ChatManager.getFriendList().contains(selectedName)) {
			// 在好友列表里
			Logger.log("in friend list");
			this.showMessageDialog(String.format(getString(R.string.chat_activity_in_friend_list), selectedName), getString(R.string.chat_activity_remove), onCloseClick);
		} else if (ChatManager.getBlockList().contains(selectedName)) {
			Logger.log("in block list");
			this.showMessageDialog(String.format(getString(R.string.chat_activity_in_block_list), selectedName), getString(R.string.chat_activity_remove), onRemoveFriendClick);
		} else {
			Logger.log("both not in friend list");
			this.showChoiceDialog(String.format(getString(R.string.chat_activity_howto_deal), selectedName), getString(R.string.chat_activity_friend),
					onAddFriendClick, getString(R.string.chat_activity_block), onBlockClick);
		}
		// Returning false reports the long press to the list as not consumed.
		return false;
	}

	

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			Logger.log("on enter ");
			// After sending, the Enter event still goes on to the superclass handler.
			sendMessage();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
