package com.melrolio.kingdom.activity.rank;

/**
 * Decides which of prev and next are enabled in RankListActivity.
 */
public enum PageStatus {
	/** This page begins with the first one. */
	AT_FIRST,
	/** This is a normal page. */
	NORMAL,
	/** This page ends with the last one. */
	AT_LAST,
	/** This page is the only page. */
	ONE_PAGE,
}
