/*
 * Collects a new alliance name and, on the template's left-click action, checks its length and
 * submits it through AllianceByTagTask, whose reply goes to CreateAllianceCallback. A name that
 * fails the check opens a dialog and sends nothing.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.alliance.AllianceByTagTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateAllianceActivity extends ActivityTemplate {
	private EditText nameInput;
	private ActionCallback createCallback = new CreateAllianceCallback(this,
			this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentInScroll(savedInstanceState, R.layout.create_alliance);
		setTitleRes(R.string.alliance_create);
		nameInput = (EditText) findViewById(R.id.edittext_create_alliance);
	}

	@Override
	public final void onLeftClick() {
		String allianceName = nameInput.getText().toString();
		// Accepted names are 1 to 10 characters long; an empty name and a long one each get their
		// own message and listener, e.g. an 11-character name takes the second branch.
		if (allianceName.length() == 0) {
			showDialog2(
					getString(R.string.alliance_name_is_invalid),
					new CreateAllianceCancelClickListener(this));
			return ;
		}else if (allianceName.length() > 10){
			showDialog2(
					getString(R.string.error_alliance_name_too_long),
					new CreateAllianceBackClickListener(this));
			return ;
		}
		if (allianceName == null || allianceName.compareTo("") == 0) {
			return;
		}
		// Only names of 1 to 10 characters get this far.
		getProgressOverlay().show();
		new AllianceByTagTask(createCallback).execute(allianceName);
	}
}
