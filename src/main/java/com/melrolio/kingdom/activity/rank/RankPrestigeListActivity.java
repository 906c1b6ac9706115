package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * This class is a wrapper of RankListActivity to show prestige list view
 * correctly.
 * 
 * 
 * 
 */
public class RankPrestigeListActivity extends RankListActivity {
	/**
	 * Type 0 selects the prestige rank in RankListActivity.
	 */
	@Override
	public void onCreate(final Bundle icicle) {
		// 0: prestige rank
		super.initRankList(icicle, 0);
	}
}
