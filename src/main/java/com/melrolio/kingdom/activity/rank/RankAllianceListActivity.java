package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * This class is a wrapper of RankListActivity to show alliance list view
 * correctly.
 * 
 * 
 * 
 */
public class RankAllianceListActivity extends RankListActivity {
	/**
	 * Type 1 selects the alliance rank in RankListActivity.
	 */
	@Override
	public void onCreate(final Bundle icicle) {
		// 1: alliance rank
		super.initRankList(icicle, 1);
	}
}
