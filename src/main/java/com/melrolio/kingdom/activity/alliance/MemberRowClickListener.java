/*
 * Click handler bound to one list row that reports its row index to an OnIndexSelectedListener;
 * the index is captured at construction and does not change.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

final class MemberRowClickListener implements View.OnClickListener {

	private final OnIndexSelectedListener listener;

	private final int position;

	private AllianceListItemView allianceView;

	MemberRowClickListener(AllianceListItemView aview,
			OnIndexSelectedListener l, int index) {
		this.allianceView = aview;
		listener = l;
		position = index;
	}

	@Override
	public final void onClick(View v) {
		listener.onIndexSelected(position);
	}

}
