/*
 * Click handler for a member list row that passes the row position to
 * MineTouchListener.onMineTouch.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class MemberActionClickListener implements View.OnClickListener {
	private final MineTouchListener listener;

	/**
	 * The position is fixed when the listener is created, so a new listener is needed whenever a
	 * row is bound to another position.
	 */
	private final int position;

	private MemberListItemView itemView;

	MemberActionClickListener(MemberListItemView itemView, MineTouchListener listener, int position) {
		this.itemView = itemView;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		listener.onMineTouch(position);
	}
}
