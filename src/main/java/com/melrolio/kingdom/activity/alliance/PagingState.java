package com.melrolio.kingdom.activity.alliance;

/**
 * 各种分页列表的分页状态
 */
public enum PagingState {

	/**
	 * 在第一页，多页内容
	 */
	AT_FIRST,

	/**
	 * 中间页面
	 */
	NORMAL,

	/**
	 * 在最后一页，多页内容
	 */
	AT_LAST,

	/**
	 * 在第一页，只有一页
	 */
	ONE_PAGE
	
};
