/*
 * Stats of one troop type: counts, speed and weight, four-slot arrays of costs and bonuses, and
 * fifteen-slot arrays of per-level costs, times and stats. enabled starts true; every other number
 * starts at zero.
 */
package com.melrolio.kingdom.model;

public final class TroopStats {
	public int type;
	public int count;
	public int battleId;
	public int round;
	public int maxCount;
	public int speed;
	public int weight;
	public boolean enabled = true;
	public long timestamp;
	public int[] costWood = new int[4];
	public int[] costStone = new int[4];
	public int[] costIron = new int[4];
	public int[] costFood = new int[4];
	public int[] timeCosts = new int[4];
	public int[] rangeBonus = new int[4];
	public int[] attackBonus = new int[4];
	public int[] defenseBonus = new int[4];
	public int[] hpBonus = new int[4];
	public int[] speedBonus = new int[4];
	public int level;
	public int[] levelCosts = new int[15];
	public int[] levelTimes = new int[15];
	public int[] levelAttack = new int[15];
	public int[] levelDefense = new int[15];
	public int[] levelHp = new int[15];
	public int[] levelRange = new int[15];
}
