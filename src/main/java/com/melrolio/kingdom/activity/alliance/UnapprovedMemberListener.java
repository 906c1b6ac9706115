package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Receives the decline and approve clicks of an UnapprovedMembersListItemView row.
 */
public interface UnapprovedMemberListener {

	/**
	 * position is the index of the clicked row.
	 */
	void onDeclineClick(View v, int position);

	void onApproveClick(View v, int position);

}
