package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * This class is a wrapper of RankListActivity to show achievement list view
 * correctly.
 * 
 * 
 * 
 */
public class RankAchievementListActivity extends RankListActivity {
	/**
	 * Type 3 selects the achievement rank; RankListActivity hides the fourth column for it.
	 */
	@Override
	public void onCreate(final Bundle icicle) {
		// 3: achievement rank
		super.initRankList(icicle, 3);
	}
}
