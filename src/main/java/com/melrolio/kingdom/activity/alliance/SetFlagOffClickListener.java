/*
 * Click listener that reports this row's member index with the flag false to its OnToggleListener,
 * whatever view was clicked.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class SetFlagOffClickListener implements View.OnClickListener {

	private UnapprovedMemberItemView owner;
	private final OnToggleListener target;
	private final int memberIndex;

	SetFlagOffClickListener(UnapprovedMemberItemView owner,
			OnToggleListener target, int memberIndex) {
		super();
		this.owner = owner;
		this.target = target;
		this.memberIndex = memberIndex;
	}

	@Override
	public final void onClick(View source) {
		target.onToggled(this.memberIndex, false);
	}
}
