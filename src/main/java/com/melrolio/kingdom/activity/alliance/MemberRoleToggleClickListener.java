/*
 * Click listener for a member row's change-title button. It reports the row position together with
 * a target role chosen from the row's current role.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class MemberRoleToggleClickListener implements View.OnClickListener {

	private MemberRankingItem memberView;
	private final int position;
	private final ItemActionListener callback;

	MemberRoleToggleClickListener(MemberRankingItem memberView,
			ItemActionListener callback, int position) {
		super();
		this.memberView = memberView;
		this.callback = callback;
		this.position = position;
	}

	@Override
	public final void onClick(View source) {
		// Role 3 sends 2; every other role, such as 2, 1 or the initial -1, sends 3.
		if (memberView.role == 3) {
			this.callback.onItemAction(this.position, 2);
		} else {
			this.callback.onItemAction(this.position, 3);
		}

	}

}
