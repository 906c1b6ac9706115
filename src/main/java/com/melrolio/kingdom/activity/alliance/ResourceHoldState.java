/*
 * Four states that combine holding or not with leader or not.
 */
package com.melrolio.kingdom.activity.alliance;

enum ResourceHoldState {
	NOT_HOLD,
	LEADER_NOT_HOLD,
	NORMAL_HOLD,
	LEADER_HOLD,
	;
}
