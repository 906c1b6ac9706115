package com.melrolio.kingdom.model;

/**
 * An alliance fight shown as an action of type 99: the name is its id, the amount the mine id, the
 * level the fight type, the leader the alliance name, and wood, stone, iron and food the soldiers,
 * horses, archers and catapults. Every field starts with an empty or zero default. The setters do
 * no checks.
 */
public final class MarketInfo {
	private String name = "";
	private int amount = 0;
	private long endTime = 0;
	private String description = "";
	private int level = 0;
	private String leader = "";
	private int wood = 0;
	private int stone = 0;
	private int iron = 0;
	private int food = 0;

	/**
	 * Can return null only if setName(null) was called.
	 */
	public final String getId() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * endTime is a long, while all the other numeric fields are int.
	 */
	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final int getMineId() {
		return amount;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final void setLeader(String leader) {
		this.leader = leader;
	}

	public final String getAllianceName() {
		return leader;
	}

	public final void setWood(int wood) {
		this.wood = wood;
	}

	public final String getDescription() {
		return description;
	}

	public final void setStone(int stone) {
		this.stone = stone;
	}

	public final int getType() {
		return level;
	}

	public final void setIron(int iron) {
		this.iron = iron;
	}

	public final int getSoldiers() {
		return wood;
	}

	public final void setFood(int food) {
		this.food = food;
	}

	public final int getHorses() {
		return stone;
	}

	public final int getArchers() {
		return iron;
	}

	public final int getCatapults() {
		return food;
	}
}
