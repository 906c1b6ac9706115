/*
 * Holds one kingdom task as plain public fields, filled once through the constructor and read
 * directly.
 */
package com.melrolio.kingdom.model;

/**
 * One kingdom task: number, name, target, status (1 = completed), description, what it requires
 * (prestige and two treasures) and what it rewards.
 */
public final class TaskEntry {
	public int id;
	public int taskNo;
	public int status;
	public String name;
	public String target;
	public String description;
	public int requiredPrestige;
	/**
	 * Each required treasure is an id and count pair; T1 and T2 are two separate requirements.
	 */
	public int requiredT1Id;
	public int requiredT1Count;
	public int requiredT2Id;
	public int requiredT2Count;
	/**
	 * The reward fields are plain counts, one per reward kind, stored unchanged from the
	 * constructor.
	 */
	public int rewardWood;
	public int rewardStone;
	public int rewardIron;
	public int rewardCrop;
	public int rewardMoney;
	public int rewardPrestige;
	public int rewardAttribute;
	public int rewardSkill;

	/**
	 * Takes all nineteen values in the order of the fields; most are ints side by side, so swapped
	 * arguments compile and land in the wrong field without any error.
	 */
	public TaskEntry(int id, int taskNo, int status, String name, String target,
			String description, int requiredPrestige, int requiredT1Id, int requiredT1Count,
			int requiredT2Id, int requiredT2Count, int rewardWood, int rewardStone,
			int rewardIron, int rewardCrop, int rewardMoney, int rewardPrestige,
			int rewardAttribute, int rewardSkill) {
		this.id = id;
		this.taskNo = taskNo;
		this.status = status;
		this.name = name;
		this.target = target;
		this.description = description;
		this.requiredPrestige = requiredPrestige;
		this.requiredT1Id = requiredT1Id;
		this.requiredT1Count = requiredT1Count;
		this.requiredT2Id = requiredT2Id;
		this.requiredT2Count = requiredT2Count;
		this.rewardWood = rewardWood;
		this.rewardStone = rewardStone;
		this.rewardIron = rewardIron;
		this.rewardCrop = rewardCrop;
		this.rewardMoney = rewardMoney;
		this.rewardPrestige = rewardPrestige;
		this.rewardAttribute = rewardAttribute;
		this.rewardSkill = rewardSkill;
	}
}
