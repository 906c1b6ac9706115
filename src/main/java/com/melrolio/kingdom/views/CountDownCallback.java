/*
 * Callback that a finished countdown invokes with its integer code.
 */
package com.melrolio.kingdom.views;

public interface CountDownCallback {
	void onTimerFinished(int code);
}
