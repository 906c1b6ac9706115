/*
 * Starts the command request for a list row: shows the activity's progress overlay, then runs a
 * StringIntQueryTask on the activity's callback with the action id and "0", or, for type 99, the
 * league fight id and "1".
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.model.ActionItem;
import com.melrolio.kingdom.task.StringIntQueryTask;

final class ActionCommandClickListener implements View.OnClickListener {
	private ActionsListActivity activity;
	private final ActionItem action;

	ActionCommandClickListener(ActionsListActivity activity, ActionItem action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		this.activity.getProgressOverlay().show();
		if (action.type != 99) {
			new StringIntQueryTask(activity.callback).execute(new String[] {
					action.id, "0" });
		} else {
			new StringIntQueryTask(activity.callback).execute(new String[] {
					action.leagueFight.getId(), "1" });
		}
	}
}
