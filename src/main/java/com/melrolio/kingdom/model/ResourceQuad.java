package com.melrolio.kingdom.model;

/**
 * The player's four rank figures of the rank reply (963), in reply order.
 */
public final class ResourceQuad {
	public int level = 0;
	public int experience = 0;
	public int points = 0;
	public int honor = 0;

}
