package com.melrolio.kingdom.model;

/**
 * One row of the action list: a troop movement from one position to another with the four troop
 * counts and a time in seconds, or (type 99) an alliance fight held in leagueFight.
 */
public final class ActionItem {
	public String id;
	public int type;
	public int time;
	public int fromX;
	public int fromY;
	public int toX;
	public int toY;
	public String description;
	/**
	 * Always four counts, created with the item.
	 */
	public int[] troops = new int[4];
	public MarketInfo leagueFight;
}
