/*
 * Shows and edits the friend and block lists, and returns a chosen friend to the caller.
 * currentTab decides which FriendManager list is shown, which selection field row taps set, and
 * which add or remove flow the buttons start. Add opens an input dialog answered by
 * AddFriendListener or AddBlockListener. Remove opens a confirm dialog answered by
 * RemoveFriendConfirmListener or BlockListItemClickListener. Every task reports a status to
 * actionCallback, which calls refreshList. The OK button returns RESULT_OK with the selected
 * friend.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.alliance.ActionListTask;
import com.melrolio.kingdom.task.alliance.CommandListTask;
import com.melrolio.kingdom.task.alliance.ListAction;
import com.melrolio.kingdom.task.alliance.ListCommand;

public class FriendBlockActivity extends KingdomActivty implements View.OnClickListener {

    FriendBlockTab currentTab = FriendBlockTab.FRIEND;

    private Button friendButton;

    private Button blockButton;

    private Button addButton;

    private Button removeButton;

    private Button okButton;

    private TextView hintView;

    TextView selectedUserView;

    private ListView userListView;

    private ChatUserAdapter userAdapter;

    /**
     * Each tab keeps its own selection, so switching tabs never carries a name across.
     */
    String selectedFriend;

    String selectedBlock;

    final void refreshList() {
        // refreshList hides the overlay, so every status FriendBlockCallback handles closes it.
        getProgressOverlay().hide();
        switch (currentTab) {
        case FRIEND:
            userAdapter.setItems(FriendManager.getFriendList());
            userAdapter.notifyDataSetChanged();
            // Every refresh resets the selection to the first entry. For example, list [a, b] with
            // b picked selects a again. An empty list sets null, which makes the remove button do
            // nothing.
            if (FriendManager.getFriendList().size() > 0) {
                selectedFriend = (String) FriendManager.getFriendList().get(0);
                selectedUserView
                        .setText(String.format(
                                getString(R.string.friend_block_activity_selected_user),
                                selectedFriend));
            } else {
                selectedFriend = null;
                selectedUserView.setText(String.format(
                        getString(R.string.friend_block_activity_selected_user), ""));
            }
            break;
        case BLOCK:
            userAdapter.setItems(FriendManager.getBlockList());
            userAdapter.notifyDataSetChanged();
            if (FriendManager.getBlockList().size() > 0) {
                selectedBlock = (String) FriendManager.getBlockList().get(0);
                selectedUserView
                        .setText(String.format(
                                getString(R.string.friend_block_activity_selected_user),
                                selectedBlock));
            } else {
                selectedBlock = null;
                selectedUserView.setText(String.format(
                        getString(R.string.friend_block_activity_selected_user), ""));
            }
            break;
        }
    }

    /**
     * Sets the hint first, then rebinds the list and selection through refreshList.
     */
    private void switchTab(FriendBlockTab tab) {
        currentTab = tab;
        switch (currentTab) {
        case FRIEND:
            hintView.setText(R.string.friend_block_activity_hint_friend);
            break;
        case BLOCK:
            hintView.setText(R.string.friend_block_activity_hint_block);
            break;
        }
        refreshList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_friend:
            switchTab(FriendBlockTab.FRIEND);
            break;
        case R.id.button_block:
            switchTab(FriendBlockTab.BLOCK);
            break;
        case R.id.button_add: {
            // A fresh Intent is built per click and shared between the dialog and the listener,
            // which reads the entered name from it.
            Intent intent = new Intent();
            switch (currentTab) {
            case FRIEND:
                showIntentDialog(String.format(
                        getString(R.string.friend_block_activity_add_ensure),
                        getString(R.string.friend_block_activity_btn_friend)), intent,
                        new AddFriendListener(this, intent));
                break;
            case BLOCK:
                showIntentDialog(String.format(
                        getString(R.string.friend_block_activity_add_ensure),
                        getString(R.string.friend_block_activity_btn_block)), intent,
                        new AddBlockListener(this, intent));
                break;
            }
            break;
        }
        case R.id.button_remove:
            switch (currentTab) {
            case FRIEND:
                // A null selection, as after an empty list, means the click opens no dialog.
                if (selectedFriend != null) {
                    showMessageDialog(String.format(
                            getString(R.string.friend_block_activity_delete_ensure),
                            selectedFriend,
                            getString(R.string.friend_block_activity_btn_friend)),
                            new RemoveFriendConfirmListener(this));
                }
                break;
            case BLOCK:
                if (selectedBlock != null) {
                    showMessageDialog(String.format(
                            getString(R.string.friend_block_activity_delete_ensure),
                            selectedBlock,
                            getString(R.string.friend_block_activity_btn_block)),
                            new BlockListItemClickListener(this));
                }
                break;
            }
            break;
        case R.id.button_ok:
            Intent data = new Intent();
            // The extra is added whenever the friend list has entries. It carries selectedFriend
            // as last set, even when the block tab is showing.
            if (FriendManager.getFriendList() != null
                    && FriendManager.getFriendList().size() > 0) {
                data.putExtra("selectedusername", selectedFriend);
            }
            // RESULT_OK is returned even without the extra, and PrivateChatActivity then resets
            // its button label.
            this.setResult(RESULT_OK, data);
            finish();
            break;
        default:
            break;
        }

    }

    private Context context;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_friend_block);
        this.context = this;

        friendButton = (Button) findViewById(R.id.button_friend);
        friendButton.setOnClickListener(this);
        blockButton = (Button) findViewById(R.id.button_block);
        blockButton.setOnClickListener(this);
        addButton = (Button) findViewById(R.id.button_add);
        addButton.setOnClickListener(this);
        removeButton = (Button) findViewById(R.id.button_remove);
        removeButton.setOnClickListener(this);
        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.textview_hint);
        selectedUserView = (TextView) findViewById(R.id.textview_selected_user);

        userListView = (ListView) findViewById(R.id.listview_user_list);
        UserSelectListener listener = new UserSelectListener(this);
        userAdapter = new ChatUserAdapter(this, listener);
        userListView.setAdapter(userAdapter);

        // This runs before the load tasks show the overlay, so refreshList's hide does not close
        // it early. The lists are rebound again when the callback gets status 101 or 104.
        switchTab(FriendBlockTab.FRIEND);

        // Each load has its own status, 101 or 104. FriendBlockCallback answers both with
        // refreshList, which hides the overlay on whichever reply arrives first.
        if (!FriendManager.isFriendListLoaded()) {
            getProgressOverlay().show();
            new CommandListTask(actionCallback, 101, ListCommand.GETLIST)
                    .execute(new String[] {});
        }

        if (!FriendManager.isBlockListLoaded()) {
            getProgressOverlay().show();
            new ActionListTask(actionCallback, 104, ListAction.GETLIST)
                    .execute(new String[] {});
        }
    }

    /**
     * The field initializer runs before onCreate, so this is set before the load tasks start.
     */
    public ActionCallback actionCallback = new FriendBlockCallback(this, this, this);
}
