package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Receives the change-title and delete clicks of a MembersRankingListItemView row.
 */
public interface MemberRankingListener {

	/**
	 * position is the index of the clicked row.
	 */
	void onChangeTitleClick(View v, int position, int role);

	void onDeleteClick(View v, int position);

}
