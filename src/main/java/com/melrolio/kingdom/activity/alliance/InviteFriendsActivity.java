/*
 * Screen for inviting friends by email. The template's left and right buttons are hidden, and the
 * screen's own contacts, invite and close buttons all report to onClick. Invite sends the typed
 * text as one string through StringArrayQueryTask, whose reply goes to InviteFriendsCallback;
 * close finishes the activity.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.StringArrayQueryTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class InviteFriendsActivity extends ActivityTemplate implements
		View.OnClickListener {
	private ActionCallback inviteCallback = new InviteFriendsCallback(this,
			this, this);
	private EditText emailInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInScroll(savedInstanceState, R.layout.invite_friends);
		getLeftButton().setVisibility(View.INVISIBLE);
		getRightButton().setVisibility(View.INVISIBLE);
		setTitleRes(R.string.invite);
		Button contactsButton = (Button) findViewById(R.id.button_select_from_the_contacts);
		Button inviteButton = (Button) findViewById(R.id.button_invite);
		Button closeButton = (Button) findViewById(R.id.button_close);
		// The contacts button has no case of its own in onClick, so it is handled only by
		// super.onClick and the default branch.
		contactsButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		emailInput = (EditText) findViewById(R.id.edittext_friends_email);
	}

	/**
	 * Left empty because the left button is hidden in onCreate.
	 */
	@Override
	public final void onLeftClick() {
	}

	@Override
	public void onClick(View v) {
		// The template's own click handling runs first for every view.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_close:
			InviteFriendsActivity.this.finish();
			break;
		case R.id.button_invite:
			// The whole field text is sent as one value, with no splitting or format check; an
			// empty field only shows a message.
			if (emailInput.getText().toString() != null
					&& emailInput.getText().toString().compareTo("") != 0) {
				String invitedEmails = emailInput.getText().toString();

				com.melrolio.kingdom.logging.Logger.info("mail content is----->"
						+ invitedEmails);
				new StringArrayQueryTask(inviteCallback).execute(invitedEmails);
				// The overlay is shown just after the task is started, not before.
				getProgressOverlay().show();
			} else {
				showMessage(getResources().getString(
						R.string.send_letter_no_subject_receiver));
			}
			break;
		default:
			break;
		}
	}
}
