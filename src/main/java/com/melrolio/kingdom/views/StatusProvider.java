/*
 * Reports whether its host is running or stopped.
 */
package com.melrolio.kingdom.views;

public interface StatusProvider {
	ActivityStatus getStatus();
}
