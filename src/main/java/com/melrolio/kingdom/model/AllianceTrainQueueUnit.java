/*
 * Holds one entry of an alliance training queue: action type, start and finish times, count and
 * action id, each with a setter. Defaults are zeros and an empty id. startTime has no getter, so
 * it can only be read through toString.
 */
package com.melrolio.kingdom.model;

public final class AllianceTrainQueueUnit {
	private int actionType = 0;
	private long startTime = 0;
	private long finishTime = 0;
	private int count = 0;
	private String actionId = "";

	public final int getActionType() {
		return actionType;
	}

	public final void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public final void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final long getFinishTime() {
		return finishTime;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public final int getCount() {
		return count;
	}

	public final String getActionId() {
		return actionId;
	}

	@Override
	public final String toString() {
		return "AllianceTrainQueueUnit [actionType=" + actionType
				+ ", startTime=" + startTime
				+ ", finishTime=" + finishTime
				+ ", count=" + count
				+ ", actionID="	+ actionId + "]";
	}
}
