/*
 * Summary figures of one city; soldiers holds four counts and name starts empty.
 */
package com.melrolio.kingdom.model;

public final class CityStats {
	public String name = "";
	public int level;
	public int population;
	public int troops;
	public int wall;
	public int capacity;
	public int[] soldiers = new int[4];
}
