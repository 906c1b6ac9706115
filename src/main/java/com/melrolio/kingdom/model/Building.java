/*
 * Mutable record of one building in a city, filled field by field; counts always has five slots.
 */
package com.melrolio.kingdom.model;

public final class Building {
	public BuildingType type;
	public String name;
	public int level;
	public int maxLevel;
	public int[] counts = new int[5];
	public int state;
	public int posX;
	public int posY;
	public long finishTime;
	public int workers;
	public int workerLimit;
}
