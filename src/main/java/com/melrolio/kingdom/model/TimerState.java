/*
 * Public step and timing counters for one timer; both steps start at -1 and the counts and times
 * at zero.
 */
package com.melrolio.kingdom.model;

public final class TimerState {
	public int currentStep = -1;
	public int targetStep = -1;
	public long startTime = 0;
	public long duration = 0;
	private long lastTick = 0;
	public String label;
	public int repeatCount = 0;
	public int completedCount = 0;
}
