/*
 * Click listener for a member row's delete button. It reports the row position with action value
 * -1 to the ItemActionListener, whatever the row's role.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class MemberRemoveClickListener implements View.OnClickListener {

	private MemberRankingItem memberView;
	private final int position;
	private final ItemActionListener callback;

	MemberRemoveClickListener(MemberRankingItem memberView,
			ItemActionListener callback, int position) {
		super();
		this.memberView = memberView;
		this.callback = callback;
		this.position = position;
	}

	@Override
	public final void onClick(View source) {
		this.callback.onItemAction(this.position, -1);

	}

}
