/*
 * Lets the player type an alliance name and, on the template's left-click action, sends it through
 * AllianceByIdTask, whose reply goes to the AskToJoinCallback created with this activity.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceByIdTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AskToJoinAllianceActivity extends ActivityTemplate implements
		View.OnClickListener {
	private EditText nameInput;
	private ActionCallback joinCallback = new AskToJoinCallback(this, this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInScroll(savedInstanceState, R.layout.ask_to_join_alliance);
		nameInput = (EditText) findViewById(R.id.edittext_create_alliance);
		setTitleRes(R.string.alliance_activity_ask_to_join);
	}

	@Override
	public final void onLeftClick() {
		// An empty entry is dropped silently: no overlay, no request and no message.
		String allianceName = nameInput.getText().toString();
		if (allianceName == null || allianceName.compareTo("") == 0) {
			return;
		}
		// The overlay goes up before the request starts; nothing in this class hides it again.
		getProgressOverlay().show();
		new AllianceByIdTask(joinCallback).execute(allianceName);
	}

}
