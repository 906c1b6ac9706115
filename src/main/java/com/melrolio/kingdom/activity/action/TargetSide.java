/*
 * Two values that distinguish one's own side from the opponent.
 */
package com.melrolio.kingdom.activity.action;

enum TargetSide {
	SELF, OPPONENT
}
