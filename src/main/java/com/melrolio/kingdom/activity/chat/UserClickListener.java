/*
 * Receives the name of a user whose entry in a name list was clicked.
 */
package com.melrolio.kingdom.activity.chat;

public interface UserClickListener {

	void onUserClick(String userName);
}
