/*
 * Forwards a click on a row's button to that row's action handler, passing whichever action the
 * row last bound.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

final class ActionItemClickListener implements View.OnClickListener {
	private ActionItemView itemView;

	ActionItemClickListener(ActionItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View arg0) {
		itemView.actionHandler.onActionSelected(itemView.action);
	}
}
