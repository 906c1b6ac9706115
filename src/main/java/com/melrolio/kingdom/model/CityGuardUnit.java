/*
 * Serializable record of one city guard: tile type, position, entry position, upgrade timing,
 * troop counts and combat stats. type starts as TileType.EMPTY and troops has five slots; every
 * other field starts at zero or false.
 */
package com.melrolio.kingdom.model;

import com.melrolio.kingdom.protocol.TileType;

import java.io.Serializable;

public final class CityGuardUnit implements Serializable {
	public TileType type = TileType.EMPTY;
	public int guardX;
	public int guardY;
	public int enterPosition;
	public boolean upgrading;
	public long needTime;
	public long endTime;
	public int troopCount = 0;
	public int[] troops = new int[5];
	public int capacity = 0;
	public int guardLevel;
	public int guardCount;
	public int cost;
	public int attack;
	public int defense;
	public int hp;
	public int speed;
	public int range;
	public int damage;
	public int morale;

	/**
	 * Only the position, timing and upgrading fields are printed. Troop and stat fields are left
	 * out.
	 */
	@Override
	public final String toString() {
		return "CityGuardUnit [CityGuardType=" + type + ", GuardX=" + guardX
				+ ", GuardY=" + guardY + ", CityGuardEnterPosition="
				+ enterPosition + ", IsUpgrading=" + upgrading
				+ ", NeedTime=" + needTime + ", EndTime=" + endTime + "]";
	}

}
