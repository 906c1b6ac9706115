/*
 * Screen for editing the alliance introduction: the text field is prefilled from the "alliance
 * intro" intent extra, and the left title button sends the edited text through an
 * AllianceInviteTask whose reply goes to ModifyIntroCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceInviteTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ModifyAllianceIntroActivity extends ActivityTemplate implements
		View.OnClickListener {

	private EditText introEditText;

	/**
	 * The activity serves as the callback's owner, its dialog host and its progress host.
	 */
	private ActionCallback introCallback = new ModifyIntroCallback(this, this,
			this);

	@Override
	public final void onLeftClick() {
		getProgressOverlay().show();
		new AllianceInviteTask(introCallback).execute(introEditText.getText()
				.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentInScroll(savedInstanceState,
				R.layout.modify_alliance_intro);

		setTitleRes(R.string.modify_alliance_intro);
		introEditText = (EditText) findViewById(R.id.edittext_intro_content);
		introEditText.setText(getIntent().getStringExtra("alliance intro"));
	}

}
