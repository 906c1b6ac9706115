package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * This class is a wrapper of RankListActivity to show title list view
 * correctly.
 * 
 * 
 * 
 */
public class RankTitleListActivity extends RankListActivity {
	/**
	 * Type 2 selects the title rank in RankListActivity.
	 */
	@Override
	public void onCreate(final Bundle icicle) {
		// 2: title rank
		super.initRankList(icicle, 2);
	}
}
