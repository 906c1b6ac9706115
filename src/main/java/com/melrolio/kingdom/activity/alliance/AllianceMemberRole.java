/*
 * Enumerates alliance membership states, from NONE through LEADER.
 */
package com.melrolio.kingdom.activity.alliance;

enum AllianceMemberRole {
	NONE,
	WAITING_FOR_ACCEPT,
	NORMAL_MEMBER,
	VICE_LEADER,
	LEADER,
	;
}
