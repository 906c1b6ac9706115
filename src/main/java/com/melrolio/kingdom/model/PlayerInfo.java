/*
 * One ranked player entry: rank, name, description, count, score and an enabled flag, each behind
 * a getter and setter. Defaults are zero, empty strings and false.
 */
package com.melrolio.kingdom.model;

public final class PlayerInfo {
	private int rank = 0;
	private String name = "";
	private String description = "";
	private int count = 0;
	private int score = 0;
	private boolean enabled = false;

	public PlayerInfo() {
	}

	/**
	 * Copies all six fields from the given entry, so later setter calls on the copy leave the
	 * source unchanged. A null argument throws NullPointerException.
	 */
	public PlayerInfo(PlayerInfo playerInfo) {
		this.rank = playerInfo.rank;
		this.name = playerInfo.name;
		this.description = playerInfo.description;
		this.count = playerInfo.count;
		this.score = playerInfo.score;
		this.enabled = playerInfo.enabled;
	}

	public final int getRank() {
		return rank;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final String getName() {
		return name;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getDescription() {
		return description;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final int getCount() {
		return count;
	}

	public final int getScore() {
		return score;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
