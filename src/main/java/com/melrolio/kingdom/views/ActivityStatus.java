/*
 * Two run states that a host reports so views know whether they may show UI.
 */
package com.melrolio.kingdom.views;

public enum ActivityStatus {
	RUN, STOP
}
