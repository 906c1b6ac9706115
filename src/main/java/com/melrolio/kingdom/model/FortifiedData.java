package com.melrolio.kingdom.model;

/**
 * One fortified city of the kingdom: its position, level, population, troop total, capacity,
 * wall and the four troop counts (soldiers, horses, archers, catapults).
 */
public final class FortifiedData {
	public int x;
	public int y;
	public int level;
	public int population;
	public int troops;
	public int capacity;
	public int wall;
	public int[] soldiers = new int[4];
}
