/*
 * Selects which of three alliance requests ScopedAllianceTask sends.
 */
package com.melrolio.kingdom.task.alliance;

public enum Scope {
	WORLD, ALLIANCE, PRIVATE
}
