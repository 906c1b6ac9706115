package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Click listener that closes the create-alliance screen by calling finish() on its activity,
 * whatever view was clicked.
 */
final class CreateAllianceBackClickListener implements View.OnClickListener {

	private CreateAllianceActivity activity;

	CreateAllianceBackClickListener(CreateAllianceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View source) {
		this.activity.finish();
	}
}
