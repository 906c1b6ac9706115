/*
 * A tabbed chat screen: onCreate sets the layout, gives ChatManager the content resolver, and adds
 * world, alliance and private tabs, each hosting its own activity. It then starts the loop timer
 * and registers and connects with ChatManager as needed before calling startChat. startChat acts
 * only once ChatManager reports both connected and registered; it restarts the timer and launches
 * a ChatLoopTask and a ChatCheckTask whose results go to the two listener fields built around this
 * activity. onResume asks ChatManager to refresh before the superclass resumes.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.core.ChatManager;
import com.melrolio.kingdom.core.net.listener.ChatTaskListener;
import com.melrolio.kingdom.debug.Logger;
import com.melrolio.kingdom.loop.LoopTask;
import com.melrolio.kingdom.task.chat.ChatCheckTask;
import com.melrolio.kingdom.task.chat.ChatLoopTask;
import com.melrolio.kingdom.views.TabActivityTemplate;

import java.util.ArrayList;

/**
 * 聊天 Activity
 */
public class ChatActivity extends TabActivityTemplate {

	ArrayList tabs;
	
	ContentResolver resolver;

	TextView importantMsgView;

	LoopTask pendingTask = null;
	
	int loopCount = 0;
	
	/**
	 * Field initialisers run before onCreate, so these listeners and the handler already exist
	 * when startChat and register hand them out.
	 */
	private ChatTaskListener worldChatListener = new ChatCheckListener(this, this, this);
	
	public ChatTaskListener allianceChatListener = new ChatLoopListener(this, this, this);
	
	public Handler handler = new ChatHandler(this);
	
	final void startChat() {
		if (ChatManager.isConnected() && ChatManager.isRegistered()) {
			// Stopping first makes this a restart, since onCreate has already started the same
			// timer.
			getLoopTimer().stop();
			Logger.log("start looping");
			getLoopTimer().start();

			ChatLoopTask loopTask = new ChatLoopTask(allianceChatListener);
			// The alliance loop task runs against the content resolver, while the world check task
			// below takes no arguments.
			loopTask.execute(resolver);

			ChatCheckTask checkTask = new ChatCheckTask(worldChatListener);
			checkTask.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resolver = this.getContentResolver();

		setContentView(R.layout.chat);

		// ChatManager receives the resolver here, before any register or connect call below.
		ChatManager.init(resolver);

		TabHost tabHost = getTabHost();

		tabHost.addTab(tabHost.newTabSpec("world").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_world_chat, null)).setContent(
				new Intent(this, WorldChatActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("alliance").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_alliance_chat, null))
				.setContent(new Intent(this, AllienceChatActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("private").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_private_chat, null))
				.setContent(new Intent(this, PrivateChatActivity.class)));

		importantMsgView = (TextView) findViewById(R.id.textview_important_msg);

		importantMsgView.setOnClickListener(importantMsgClickListener);

		getLoopTimer().start();

		Logger.log("register server");
		// When neither registered nor connected, register runs twice: once here and again after
		// connect.
		if (ChatManager.isRegistered() == false) {
			ChatManager.register(handler);
		}
		if (ChatManager.isConnected() == false) {
			ChatManager.connect();
			ChatManager.register(handler);
		}

		// If the calls above have not left ChatManager both connected and registered, startChat
		// does nothing.
		startChat();
	}

	private View.OnClickListener importantMsgClickListener = new ImportantMsgClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The refresh runs before super.onResume.
		ChatManager.refresh();
		super.onResume();
	}

	
	View.OnClickListener tabClickListener = new TabClickListener(this);

}
