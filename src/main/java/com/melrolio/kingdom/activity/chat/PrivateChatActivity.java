/*
 * Private chat tab. It supplies an adapter of type 3 backed by GameRequests2.applications, and
 * sends the message with the current recipient through a ScopedAllianceTask with Scope.PRIVATE.
 * The recipient starts as the first friend. The username button opens FriendBlockActivity for a
 * result, and its "selectedusername" extra becomes the new recipient.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.FriendManager;
import com.melrolio.kingdom.task.alliance.Scope;
import com.melrolio.kingdom.task.alliance.ScopedAllianceTask;

public class PrivateChatActivity extends ChatSubAcvitityTemplate implements
        View.OnClickListener {

    private Button usernameButton;

    /**
     * Stays "" until a friend is known, and sendMessage passes it as given.
     */
    private String recipient = "";

    private ChatMessageAdapter adapter = null;

    @Override
    protected final ChatMessageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ChatMessageAdapter(this, 3);
        }
        return adapter;
    }

    protected final void sendMessage(String msg) {
        ScopedAllianceTask sat = new ScopedAllianceTask(responseHandler,
                Scope.PRIVATE);
        sat.execute(new String[] { msg, recipient });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must equal the one used in onClick.
        if (resultCode == RESULT_OK
                && requestCode == 3145729) {
            String username = data.getStringExtra("selectedusername");
            // For a missing or empty name only the label is reset, and recipient keeps its
            // previous value.
            if (null != username && !username.equals("")) {
                recipient = username;
                usernameButton.setText(recipient);
            } else {
                usernameButton
                        .setText(getString(R.string.private_chat_btn_select));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_username:
            Intent intent = new Intent(this, FriendBlockActivity.class);
            startActivityForResult(intent, 3145729);
            break;
        default:
            break;
        }
        // Falls through to the template's onClick so send and close still work. The username id
        // reaches its default branch there.
        super.onClick(v);
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already set the layout, so findViewById finds the username button.
        super.onCreate(savedInstanceState);

        usernameButton = (Button) findViewById(R.id.button_username);
        usernameButton.setOnClickListener(this);
        usernameButton.setVisibility(View.VISIBLE);

        if (FriendManager.getFriendList() != null
                && FriendManager.getFriendList().size() > 0) {
            recipient = (String) FriendManager.getFriendList().get(0);
            usernameButton.setText(recipient);
        } else {
            usernameButton.setText(getString(R.string.private_chat_btn_select));
        }

        // Runs the template's view wiring again, and setAdapter gets the same cached adapter.
        super.initViews();
    }

}
