/*
 * One timed task in a city queue. The two-argument constructor sets only type and end time. The
 * five-argument one also sets start time, count and id, and copies count into displayCount.
 */
package com.melrolio.kingdom.model;

public final class TaskQueueUnit {
	public int taskType;
	public int count;
	public int displayCount;
	public int progress = 0;
	public long endTime;
	public String taskId;
	/**
	 * startTime, sendUpdateRequest and displayTime are private with no getters, so they show only
	 * in toString; displayTime is never assigned and prints as 0.
	 */
	@SuppressWarnings("unused")
	private long startTime;
	@SuppressWarnings("unused")
	private int sendUpdateRequest;
	@SuppressWarnings("unused")
	private int displayTime;

	public TaskQueueUnit(int taskType, long endTime) {
		this.taskType = taskType;
		this.endTime = endTime;
	}

	public TaskQueueUnit(int taskType, long startTime, long endTime, int count,
			String taskId) {

		this.sendUpdateRequest = 0;
		this.taskType = taskType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.count = count;
		this.displayCount = count;
		this.taskId = taskId;
	}

	@Override
	public final String toString() {
		return "TaskQueueUnit [Count=" + count + ", DisplayCount="
				+ displayCount + ", DisplayTime=" + displayTime
				+ "  , EndTime=" + endTime + ",\r SendUpdateRequest="
				+ sendUpdateRequest + ", StartTime=" + startTime
				+ ", TaskID=" + taskId + ", TaskType=" + taskType + "]";

	}
}
