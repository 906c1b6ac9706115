package com.melrolio.kingdom.model;

/**
 * One fortified city of the kingdom: its position, level, wall, population and the four troop
 * counts (soldiers, horses, archers, catapults).
 */
public final class FortifiedData {
	public int x;
	public int y;
	public int level;
	public int population;
	public int wall;
	/**
	 * Indexes 0 to 3 hold soldiers, horses, archers and catapults.
	 */
	public int[] soldiers = new int[4];
}
