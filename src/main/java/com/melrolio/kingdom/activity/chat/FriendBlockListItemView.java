/*
 * A row in the friend and block lists: the constructor inflates the item layout and makes the name
 * clickable through a UserNameClickListener that holds this row. setUserName both shows the name
 * and keeps it in userName, and setListeners stores the FriendBlockListener, which is null until
 * that call.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;

public class FriendBlockListItemView extends LinearLayout {

	private TextView nameView;

	String userName;

	FriendBlockListener listener = null;
	
	public FriendBlockListItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.chat_friend_block_item, this, true);
		nameView = (TextView) findViewById(R.id.textview_username);
		nameView.setOnClickListener(new UserNameClickListener(this));
	}

	public void setListeners(FriendBlockListener listener) {
		this.listener = listener;
	}

	public void setUserName(String name) {
		this.nameView.setText(name);
		this.userName = name;
	}
}
